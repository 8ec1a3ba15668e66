/*
 * Runs on the Timer thread and posts message 0 to messageHandler, so list work stays on that
 * handler's thread.
 */
package com.android.btgame.activity.netui;

import java.util.TimerTask;

class RoomListTimerTask extends TimerTask {
    final RoomListUI roomListUi;

    RoomListTimerTask(RoomListUI ui) {
        this.roomListUi = ui;
    }

    public void run() {
        roomListUi.messageHandler.sendEmptyMessage(0);
    }
}
