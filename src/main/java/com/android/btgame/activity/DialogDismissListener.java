/*
 * Finishes the AppStartIntentUI activity as soon as the AppStartDialog reports that it was
 * dismissed.
 */
package com.android.btgame.activity;

import com.android.btgame.view.AppStartDialog;

class DialogDismissListener implements AppStartDialog.DismissCallback {
    final AppStartIntentUI activity;
    DialogDismissListener(AppStartIntentUI activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity. finish();
    }
}
