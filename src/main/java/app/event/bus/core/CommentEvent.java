/*
 * Event holding one CommentBean, filled through a chaining setter.
 */
package app.event.bus.core;

import com.android.btgame.model.CommentBean;

/**
 * Carries a comment that was just posted to the comment list.
 */
public class CommentEvent {

    private CommentBean comment;

    /**
     * Returns this, so creating, filling and posting fit in one expression.
     */
    public CommentEvent setComment(CommentBean comment) {
        this.comment = comment;
        return this;
    }

    public CommentBean getComment() {
        return comment;
    }
}
