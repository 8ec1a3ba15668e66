/*
 * Close button of the home page's floating picture: it hides the whole float layout and leaves the
 * image and its click handler in place.
 */
package com.android.btgame.fragment;

import android.view.View;

class FloatCloseClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    FloatCloseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.floatLayout.setVisibility(View.GONE);
    }
}
