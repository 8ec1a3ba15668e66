/*
 * Click handler of the classify page's search icon; it uses the fragment's activity as the
 * context.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.util.GameUtils;

/**
 * The search icon: opens the search page.
 */
class SearchClickListener implements View.OnClickListener {
    final HomeClassifyFragment fragment;

    SearchClickListener(HomeClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameUtils.openSearchActivity(fragment.activity);
    }
}
