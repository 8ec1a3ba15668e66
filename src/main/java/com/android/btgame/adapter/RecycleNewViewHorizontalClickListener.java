/*
 * Click listener that opens the tapped app's detail page through GameUtils.openSoftDetailWithStats
 * with the adapter's position and mid. The item's zero-based position becomes a one-based label,
 * so 2 gives "w3".
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

class RecycleNewViewHorizontalClickListener implements View.OnClickListener {
    final RecycleNewViewHorizontalAdapter adapter;
    final AppInfo info;
    final int position;

    RecycleNewViewHorizontalClickListener(RecycleNewViewHorizontalAdapter adapter, AppInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GameUtils.openSoftDetailWithStats(adapter.activity, info, adapter.position,
                "", adapter.mid, "w" + (position + 1));
    }
}
