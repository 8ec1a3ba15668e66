/*
 * Click listener holding its activity; every click only calls showRankPopup.
 */
package com.android.btgame.activity;

import android.view.View;

/**
 * Opens the rank popup; it reloads nothing.
 */
class CommonListRankPopupClickListener implements View.OnClickListener {
    private final CommonListActivity activity;

    CommonListRankPopupClickListener(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRankPopup();
    }
}
