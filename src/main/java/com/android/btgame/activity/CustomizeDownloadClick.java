/*
 * Click listener delegating to GameUtils.openDownloadManager with the held activity as the
 * context; it keeps no state of its own.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.util.GameUtils;

/**
 * The download button of a customised page: opens the download manager.
 */
class CustomizeDownloadClick implements View.OnClickListener {
    final CustomizeActivity activity;

    CustomizeDownloadClick(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.openDownloadManager(activity);
    }
}
