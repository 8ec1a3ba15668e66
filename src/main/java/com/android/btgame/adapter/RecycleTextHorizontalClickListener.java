/*
 * Click listener that opens an app's detail with stats, using the adapter's position and mid. The
 * slot label is the item position plus one, for example position 4 reports "w5".
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;

class RecycleTextHorizontalClickListener implements View.OnClickListener {
    final RecycleTextHorizontalAdapter adapter;
    final AppInfo info;
    final int position;

    RecycleTextHorizontalClickListener(RecycleTextHorizontalAdapter adapter, AppInfo info, int position) {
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
