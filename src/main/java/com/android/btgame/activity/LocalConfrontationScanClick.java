/*
 * The join sheet is dismissed before startScan runs, so the sheet is already closed when scanning
 * starts.
 */
package com.android.btgame.activity;

import android.view.View;

/**
 * "Join by scan" in the join sheet: scans the host's QR code.
 */
class LocalConfrontationScanClick implements View.OnClickListener {
    final LocalConfrontationUI activity;

    LocalConfrontationScanClick(LocalConfrontationUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomDialog.dismiss();
        activity.startScan();
    }
}
