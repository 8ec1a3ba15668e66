/*
 * Click handler that closes the given BaseActivity by calling finish on it, whichever view was
 * clicked.
 */
package com.android.btgame.activity;

import android.view.View;

class BaseActivityFinishListener implements View.OnClickListener {
    private final BaseActivity activity;

    BaseActivityFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
