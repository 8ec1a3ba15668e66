/*
 * Click handler on the choice page's no-data text; each click calls initData again, so repeated
 * taps send repeated requests.
 */
package com.android.btgame.fragment;

import android.view.View;

/**
 * The choice page's no-data text: asks again.
 */
class NoDataClickListener implements View.OnClickListener {
    final ChoiceFragment fragment;

    NoDataClickListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initData();
    }
}
