package com.android.btgame.activity.netui;

import com.android.btgame.view.InputDialog;

/**
 * Passes the password typed in the dialog straight to changePassword.
 */
class CreateRoomDialogListener implements InputDialog.InputDialogListener {
    final CreateRoomUI roomUi;

    CreateRoomDialogListener(CreateRoomUI ui) {
        this.roomUi = ui;
    }

    @Override
    public void onInput(String password) {
        roomUi.changePassword(password);
    }
}
