package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.model.ReliefInfo;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.GameUtils;

/**
 * Hides the floating layout first, then logs the click event and hands the relief item's other
 * data to GameUtils.
 */
class ReliefOpenClickListenerB implements View.OnClickListener {
    final ReliefInfoCallback reliefHolder;
    final ReliefInfo reliefInfo;

    ReliefOpenClickListenerB(ReliefInfoCallback reliefHolder, ReliefInfo reliefInfo) {
        this.reliefHolder = reliefHolder;
        this.reliefInfo = reliefInfo;
    }

    @Override
    public void onClick(View v) {
        reliefHolder.activity.floatLayout.setVisibility(View.GONE);
        CacheUtil.reportEvent(100, "", "ggfc", "", "");
        // Passes the activity's own activity field.
        GameUtils.handleReliefAction(reliefInfo.getData().getOther(), reliefHolder.activity.activity, "500", "");
    }
}
