/*
 * When the update dialog is dismissed, it is unregistered from the bus and the guide moves on
 * through onUpdateSkipped. The registration check makes this happen at most once per registration.
 */
package com.android.btgame.activity;

import android.content.DialogInterface;

import app.event.bus.core.BusHelper;

class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    final UpdateCheckCallback callback;

    UpdateDialogDismissListener(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (BusHelper.isRegistered(callback.activity.updateDialog)) {
            BusHelper.unregister(callback.activity.updateDialog);
            callback.activity.onUpdateSkipped();
        }
    }
}
