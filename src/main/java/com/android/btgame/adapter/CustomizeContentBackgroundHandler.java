/*
 * Handler that sets the adapter's shared bitmap as bgLayout's background. It ignores msg.what, so
 * any message triggers it, and it does nothing while the bitmap is still null.
 */
package com.android.btgame.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class CustomizeContentBackgroundHandler extends Handler {
    final CustomizeContentAdapter adapter;

    CustomizeContentBackgroundHandler(CustomizeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap = adapter.bitmap;
        if (bitmap != null) {
            adapter.bgLayout.setBackground(new BitmapDrawable(bitmap));
        }
    }
}
