/*
 * Sets the adapter's cachedBitmap as the background of its containerLayout whenever a message
 * arrives on this handler's thread, and does nothing while no bitmap has been stored.
 */
package com.android.btgame.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class ChoiceBackgroundHandler extends Handler {
    final ChoiceContentAdapter adapter;

    ChoiceBackgroundHandler(ChoiceContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        Bitmap bitmap = adapter.cachedBitmap;
        if (bitmap != null)
            adapter.containerLayout.setBackground(new BitmapDrawable(bitmap));
    }
}
