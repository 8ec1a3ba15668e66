/*
 * Writes each selected page index into HomeFragment.bannerPosition, so that field names the last
 * page selected. Scroll progress and scroll-state callbacks are ignored.
 */
package com.android.btgame.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page the head banner shows, which a banner click acts on.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This is the only callback that changes bannerPosition; until the first selection it
        // keeps whatever the fragment set.
        fragment.bannerPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
