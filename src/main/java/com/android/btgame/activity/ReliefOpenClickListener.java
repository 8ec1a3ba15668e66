/*
 * Handles a tap on the relief float. It reports a fixed event through CacheUtil, hides the holder
 * activity's floating layout, then passes the item's other data, the nested activity and the fixed
 * "500" to GameUtils.handleReliefAction.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.model.ReliefInfo;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.GameUtils;

class ReliefOpenClickListener implements View.OnClickListener {
    final ReliefInfoCallback reliefHolder;
    final ReliefInfo reliefInfo;

    ReliefOpenClickListener(ReliefInfoCallback reliefHolder, ReliefInfo reliefInfo) {
        this.reliefHolder = reliefHolder;
        this.reliefInfo = reliefInfo;
    }

    @Override
    public void onClick(View v) {
        CacheUtil.reportEvent(100, "", "ggfc", "", "");
        reliefHolder.activity.floatLayout.setVisibility(View.GONE);
        GameUtils.handleReliefAction(reliefInfo.getData().getOther(), reliefHolder.activity.activity, "500", "");
    }
}
