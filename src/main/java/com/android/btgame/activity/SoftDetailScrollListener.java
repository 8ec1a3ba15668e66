/*
 * Fades the detail page's title bar in as the app bar scrolls, and shows the title once the scroll
 * reaches videoOffset.
 */
package com.android.btgame.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * 软件详情滚动监听
 *
 */
class SoftDetailScrollListener implements AppBarLayout.OnOffsetChangedListener {
    final SoftDetailActivity activity;

    SoftDetailScrollListener(SoftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Alpha is offset*255/videoOffset, rounded with rint and capped at 255; for example,
        // offset -200 with videoOffset -400 gives 127.5, which rounds to 128.
        activity.titleBarLayout.getBackground().mutate().setAlpha(
                Math.min(255, (int) Math.rint(verticalOffset * 255.0F / activity.videoOffset)));
        activity.titleView.setVisibility(Math.abs(verticalOffset) >= Math.abs(activity.videoOffset) ? View.VISIBLE : View.GONE);
    }
}
