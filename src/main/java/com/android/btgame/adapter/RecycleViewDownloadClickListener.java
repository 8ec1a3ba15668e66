/*
 * Click listener for a download-list row. It closes every open item in itemManager, then opens the
 * app's detail with fixed location 960 and no mid. Last, it forwards the click to the adapter's
 * listener if one is set.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

class RecycleViewDownloadClickListener implements View.OnClickListener {
    final RecycleViewDownloadAdapter adapter;
    final AppInfo info;
    final int position;

    RecycleViewDownloadClickListener(RecycleViewDownloadAdapter adapter, AppInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemManager.closeAllItems();
        // The slot label is one-based, so position 0 reports "w1".
        GameUtils.openSoftDetailWithStats(adapter.context, info, 960, "", "", "w"
                + (position + 1));
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
