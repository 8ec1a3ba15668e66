/*
 * Click listener that opens the app's detail through GameUtils.openSoftDetailWithStats. It uses
 * the adapter's channelIndex as the location, its mid, and a one-based slot, such as "w1" for
 * position 0.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

class RecycleViewHorizontalClickListener implements View.OnClickListener {
    final RecycleViewHorizontalAdapter adapter;
    final AppInfo info;
    final int position;

    RecycleViewHorizontalClickListener(RecycleViewHorizontalAdapter adapter, AppInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GameUtils.openSoftDetailWithStats(adapter.activity, info, adapter.channelIndex,
                "", adapter.mid, "w" + (position + 1));
    }
}
