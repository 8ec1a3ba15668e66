/*
 * Click handler for the download icon on the my games screen; it passes the fragment's activity as
 * the context for GameUtils.openDownloadManager.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.util.GameUtils;

/**
 * The download icon of my games: opens the download manager.
 */
class MyGameDownloadClickListener implements View.OnClickListener {
    final MyGameFragment fragment;

    MyGameDownloadClickListener(MyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.openDownloadManager(fragment.activity);
    }
}
