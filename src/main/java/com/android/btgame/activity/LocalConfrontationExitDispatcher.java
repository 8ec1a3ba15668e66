/*
 * A Runnable that fills activity.infoJson with the leave line and then sends it.
 */
package com.android.btgame.activity;

/**
 * Tells the host this guest left its room: the leave line (content "3") goes out off the main
 * thread.
 */
class LocalConfrontationExitDispatcher implements Runnable {
    final LocalConfrontationUI activity;

    LocalConfrontationExitDispatcher(LocalConfrontationUI activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This must run before sendCommand, which sends infoJson as it stands when called.
        activity.buildGameInfo("3");
        activity.sendCommand(activity.infoJson);
    }
}
