package com.android.btgame.activity.netui;

class RefreshTask implements Runnable {
    final RoomListUI roomList2;

    RefreshTask(RoomListUI roomListUI) {
        this.roomList2 = roomListUI;
    }

    @Override
    public void run() {
        // The branch is chosen from isCreatingRoom when the task runs, not when it was posted.
        if (!this.roomList2.isCreatingRoom) {
            this.roomList2.connectToRoom();
        } else {
            this.roomList2.requestRoomCreate();
        }
    }
}
