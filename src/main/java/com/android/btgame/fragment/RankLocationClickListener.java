/*
 * Click handler on the rank header's image; it passes the fixed arguments "400", "" and "w0" to
 * GameUtils.handleActionType.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.util.GameUtils;

/**
 * The rank header's image: does the action of the fragment's app, when it has one.
 */
class RankLocationClickListener implements View.OnClickListener {
    final CommenFragment fragment;

    RankLocationClickListener(CommenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If no app has been loaded yet, the tap does nothing.
        if (fragment.appInfo != null) {
            GameUtils.handleActionType(fragment.appInfo, fragment.activity, "400", "", "w0");
        }
    }
}
