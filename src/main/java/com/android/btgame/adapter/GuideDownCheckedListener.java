/*
 * Forwards a checked-state change to the adapter's listener, tagged with the row position that was
 * fixed when this listener was created.
 */
package com.android.btgame.adapter;

import android.widget.CompoundButton;

class GuideDownCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final GuideDownAdapter adapter;
    final int position;

    GuideDownCheckedListener(GuideDownAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        adapter.listener.onItemChecked(position, b);
    }

}
