/*
 * Listens for local rename broadcasts and replaces a browsed image's path with the new path
 * carried in the broadcast.
 */
package com.android.btgame.view.imagebrowse.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RenameReceiver extends BroadcastReceiver {
    private final ImageBrowseActivity activity;

    RenameReceiver(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sourceFile = intent.getStringExtra(ImageBrowseActivity.EXTRA_SOURCE_FILE_PATH);
        // Broadcasts without a source path are ignored.
        if (sourceFile == null) {
            return;
        }
        // Only the first matching entry is replaced. Because the list is shared with the pager
        // adapter, the adapter sees the new value as well. If EXTRA_REMOTE_PATH is missing, the
        // stored value becomes null.
        for (int index = 0; index < activity.imageUrls.size(); index++) {
            if (sourceFile.equals(activity.imageUrls.get(index))) {
                activity.imageUrls.set(index, intent.getStringExtra(ImageBrowseActivity.EXTRA_REMOTE_PATH));
                return;
            }
        }
    }
}
