/*
 * Drives LoadingDialog's dot animation. Each tick shows the message with one to three dots padded
 * to three characters, advances dotIndex and wraps it from 3 back to 1. It then schedules the next
 * tick 800 ms later, until resetText removes it.
 */
package com.android.btgame.activity.netui.dialog;

import android.os.Handler;
import android.os.Message;

class DotsAnimHandler extends Handler {
    final LoadingDialog dialog;

    DotsAnimHandler(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String dot = this.dialog.dotIndex == 2 ? ".. " : 3 == this.dialog.dotIndex ? "..." : ".  ";
        this.dialog.messageView.setText(this.dialog.message + dot);
        this.dialog.dotIndex++;
        if (this.dialog.dotIndex > 3) {
            this.dialog.dotIndex = 1;
        }
        this.dialog.animHandler.sendEmptyMessageDelayed(LoadingDialog.MSG_ANIMATE, 800);
    }
}
