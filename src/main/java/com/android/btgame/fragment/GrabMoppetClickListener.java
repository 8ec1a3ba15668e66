/*
 * Click handler of the home page's empty view.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.util.DeviceUtil;

/**
 * The empty page's button: once the user has an id, the page loads.
 */
class GrabMoppetClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    GrabMoppetClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // While the id is still "-1" the click does nothing and the empty view stays; otherwise
        // the empty view is hidden before loadAll starts.
        if (!DeviceUtil.getUserId().equals("-1")) {
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.loadAll();
        }
    }
}
