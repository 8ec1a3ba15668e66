/*
 * Click listener that opens an app's detail with stats, then tells the adapter's actionListener,
 * if set, which position was clicked.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

class RecycleViewVerticalClickListener implements View.OnClickListener {
    final RecycleViewVerticalAdapter adapter;
    final int position;
    final AppInfo info;

    RecycleViewVerticalClickListener(RecycleViewVerticalAdapter adapter, int position, AppInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // With showRank the slot is offset by 4 instead of 1, so position 0 reports "w4" instead
        // of "w1".
        int openDetailPosi = (adapter.showRank ? position + 4 : position + 1);
        // When mid is null, the adapter's tag is reported in its place.
        GameUtils.openSoftDetailWithStats(adapter.context, info, adapter.channelIndex,
                "", adapter.mid == null ? adapter.tag : adapter.mid, "w" + openDetailPosi);
        if (null != adapter.actionListener) {
            adapter.actionListener.onItemClick(v, position);
        }
    }
}
