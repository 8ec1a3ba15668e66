/*
 * Opens the search page when the start tab's search icon is tapped, using the fragment's activity
 * as the context.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.util.GameUtils;

/**
 * The search icon: opens the search page.
 */
class StartSearchClickListener implements View.OnClickListener {
    final HomeStartFragment fragment;

    StartSearchClickListener(HomeStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.openSearchActivity(fragment.activity);
    }
}
