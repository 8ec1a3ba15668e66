/*
 * Runnable that either reconnects to a room or re-requests room creation, depending on
 * RoomListUI's isCreatingRoom flag, which JoinRoomListCallback and RoomItemClickHandler clear.
 */
package com.android.btgame.activity.netui;

class RefreshTask implements Runnable {
    final RoomListUI roomListUi;

    RefreshTask(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void run() {
        if (!this.roomListUi.isCreatingRoom) {
            this.roomListUi.connectToRoom();
        } else {
            this.roomListUi.requestRoomCreate();
        }
    }
}
