/*
 * Listens to the start tab's pager: on each selection it sets the previous title back to size 14,
 * sets the new one to 18, and stores the index in the fragment's selectedTab, which both sides
 * share.
 */
package com.android.btgame.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the start tab's current page and enlarges its title, as initViewPager does for the first.
 */
class StartPageListener implements ViewPager.OnPageChangeListener {
    final HomeStartFragment fragment;

    StartPageListener(HomeStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This runs before selectedTab is overwritten because it needs the old index; updating
        // selectedTab first would shrink the newly selected title instead.
        fragment.startTab.getTitleView(fragment.selectedTab).setTextSize(14);
        fragment.startTab.getTitleView(position).setTextSize(18);
        fragment.selectedTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
