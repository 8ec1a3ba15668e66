/*
 * Holds the activity and calls its initData on every click, the same entry point pull to refresh
 * uses.
 */
package com.android.btgame.activity;

import android.view.View;

/**
 * The no-data text of a customised page: asks for the page again.
 */
class CustomizeClickListener implements View.OnClickListener {
    final CustomizeActivity activity;

    CustomizeClickListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
