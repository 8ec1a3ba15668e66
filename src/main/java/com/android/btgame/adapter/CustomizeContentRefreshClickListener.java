/*
 * Click listener that sends an empty what-0 message to the adapter's loadHandler. The refresh
 * itself is left to that handler's handleMessage.
 */
package com.android.btgame.adapter;

import android.view.View;

class CustomizeContentRefreshClickListener implements View.OnClickListener {
    final CustomizeContentAdapter adapter;

    CustomizeContentRefreshClickListener(CustomizeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.loadHandler.sendEmptyMessage(0);
    }
}
