/*
 * Sets the adapter's header background from its bitmap whenever a message arrives, and ignores
 * what the message carries.
 */
package com.android.btgame.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class BackgroundHandler extends Handler {

    final HomeContentAdapter adapter;

    BackgroundHandler(HomeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null bitmap leaves the current header background as it is.
        if (adapter.bitmap != null)
            adapter.headerLayout.setBackground(new BitmapDrawable(adapter.bitmap));
    }
}
