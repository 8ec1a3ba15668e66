/*
 * Takes the text typed into the password dialog as searchKey and then retries VPN preparation.
 * searchKey has to be set first, because the join step reads it.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.view.InputDialog;

class PasswordInputHandler implements InputDialog.InputDialogListener {
    final RoomListUI roomListUi;

    PasswordInputHandler(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void onInput(String inputStr) {
        this.roomListUi.searchKey = inputStr;
        this.roomListUi.retryPrepareVpn();
    }
}
