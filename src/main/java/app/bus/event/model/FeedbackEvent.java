/*
 * Event with one flag, set by whoever posts it and read through hasNewFeedback.
 */
package app.bus.event.model;

/**
 * Tells whether there is a new reply to the user's feedback.
 */
public class FeedbackEvent {

    private boolean hasNew;

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public boolean hasNewFeedback() {
        return hasNew;
    }
}
