/*
 * Sends a tapped category button's own view id to HomeClassFragment.classGroup.check.
 */
package com.android.btgame.fragment;

import android.view.View;

/**
 * A category's radio button: checks it in the group (its id is its index).
 */
class ClassButtonClickListener implements View.OnClickListener {
    final HomeClassFragment fragment;

    ClassButtonClickListener(HomeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // RadioGroup.check unchecks the group's other buttons and notifies the group's change
        // listener when the choice changes.
        fragment.classGroup.check(v.getId());
    }
}
