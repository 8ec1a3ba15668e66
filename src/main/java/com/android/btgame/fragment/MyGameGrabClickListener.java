/*
 * Click handler shown with an empty my games list.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.activity.MainActivity;

/**
 * "去逛逛" under an empty my-games list: back to the main screen's first tab to find games.
 */
class MyGameGrabClickListener implements View.OnClickListener {
    final MyGameFragment fragment;

    MyGameGrabClickListener(MyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // instanceof is also false for null, so a detached fragment or a different host activity
        // makes the click do nothing.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).selectTab(0);
        }
    }
}
