/*
 * Pager listener of the rank tab; only page selection does anything.
 */
package com.android.btgame.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the rank tab's current column and enlarges its title, as initPages does for the first.
 */
class RankPageListener implements ViewPager.OnPageChangeListener {
    final HomeRankFragment fragment;

    RankPageListener(HomeRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // pageIndex still holds the old page here, so the old title shrinks to 14 before the new
        // one grows to 18. Going from page 0 to page 2 resizes titles 0 and 2 and leaves pageIndex
        // at 2.
        fragment.emuTab.getTitleView(fragment.pageIndex).setTextSize(14);
        fragment.emuTab.getTitleView(position).setTextSize(18);
        fragment.pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
