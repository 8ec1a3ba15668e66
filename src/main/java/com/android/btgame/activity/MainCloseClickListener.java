/*
 * Hides the main activity's floating layout when the close view is tapped.
 */
package com.android.btgame.activity;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.floatLayout.setVisibility(View.GONE);
    }
}
