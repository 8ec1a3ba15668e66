/*
 * Closes the join sheet (bottomDialog) and then opens selectDialog, so this click never leaves
 * both dialogs showing.
 */
package com.android.btgame.activity;

import android.view.View;

/**
 * "Join by address" in the join sheet: asks for the host's address.
 */
class LocalConfrontationAddressClick implements View.OnClickListener {
    final LocalConfrontationUI activity;

    LocalConfrontationAddressClick(LocalConfrontationUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomDialog.dismiss();
        activity.selectDialog.show();
    }
}
