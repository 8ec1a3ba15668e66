package com.android.btgame.activity;

import android.view.View;

/**
 * Despite the name, this opens the rank popup and reloads nothing.
 */
class CommonListRefreshClickListener implements View.OnClickListener {
    private final CommonListActivity activity;

    CommonListRefreshClickListener(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRankPopup();
    }
}
