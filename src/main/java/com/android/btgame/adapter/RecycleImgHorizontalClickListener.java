/*
 * Click listener that opens an app's detail screen through GameUtils.openSoftDetailWithStats. It
 * passes the adapter's position and mid and a one-based slot label, so item 0 reports "w1".
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

class RecycleImgHorizontalClickListener implements View.OnClickListener {
    final RecycleImgHorizontalAdapter adapter;
    final AppInfo info;
    final int position;

    RecycleImgHorizontalClickListener(RecycleImgHorizontalAdapter adapter, AppInfo info, int position) {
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
