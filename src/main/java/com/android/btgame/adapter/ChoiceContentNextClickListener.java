/*
 * Click listener that sends an empty what-0 message to the adapter's dataHandler, so the label
 * change happens when that handler processes it.
 */
package com.android.btgame.adapter;

import android.view.View;

class ChoiceContentNextClickListener implements View.OnClickListener {
    final ChoiceContentAdapter adapter;

    ChoiceContentNextClickListener(ChoiceContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dataHandler.sendEmptyMessage(0);
    }
}
