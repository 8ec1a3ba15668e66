package com.android.btgame.activity.netui;

import com.android.btgame.view.InputDialog;

class PasswordInputHandler implements InputDialog.InputDialogListener {
    final RoomListUI roomList2;

    PasswordInputHandler(RoomListUI roomListUI) {
        this.roomList2 = roomListUI;
    }

    @Override
    public void onInput(String inputStr) {
        // The typed password is kept in searchKey and later sent as the "password" extra.
        this.roomList2.searchKey = inputStr;
        this.roomList2.retryPrepareVpn();
    }
}
