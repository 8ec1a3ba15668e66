/*
 * A click on the next button asks for the next label page. Each click posts one message, so each
 * click advances one page.
 */
package com.android.btgame.adapter;

import android.view.View;

class HomeContentNextClickListener implements View.OnClickListener {
    final HomeContentAdapter adapter;

    HomeContentNextClickListener(HomeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Only posts message 0. The refresh runs in the adapter's handler.
        adapter.refreshHandler.sendEmptyMessage(0);
    }
}
