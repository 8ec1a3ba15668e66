/*
 * Event object whose single boolean flag is assigned through setRefresh.
 */
package app.event.bus.core;

/**
 * Asks the local match screen to fetch the game list again.
 */
public class RefreshEvent {

    private boolean refresh;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
