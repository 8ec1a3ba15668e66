/*
 * Timer-thread tick that posts message 4374 to roomUi.uiHandler, so loadRoomInfo runs on that
 * handler's thread.
 */
package com.android.btgame.activity.netui;

import java.util.TimerTask;

class CreateRoomTimerTask extends TimerTask {
    final CreateRoomUI roomUi;
    CreateRoomTimerTask(CreateRoomUI ui) {
        this.roomUi = ui;
    }
    public void run() {
        roomUi.uiHandler.sendEmptyMessage(4374);
    }
}
