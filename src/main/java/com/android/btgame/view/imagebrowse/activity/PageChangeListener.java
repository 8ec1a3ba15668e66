/*
 * Keeps the image pager off its two blank padding pages and refreshes the "current of total"
 * indicator after each page change.
 */
package com.android.btgame.view.imagebrowse.activity;

import android.support.v4.view.ViewPager;

import com.oem.zhyxt.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final ImageBrowseActivity activity;

    PageChangeListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a padding page pushes the pager one step inward. That step triggers another
        // onPageSelected, which sets the indicator text.
        if (position == 0) {
            activity.viewPager.setCurrentItem(position + 1);
            return;
        } else if (position == activity.viewPager.getAdapter().getCount() - 1) {
            activity.viewPager.setCurrentItem(position - 1);
            return;
        }
        // Because page 1 holds image 0, the page number is already the 1-based image number. For
        // example, with 3 images, page 3 gives "3" of "3".
        String indicatorString = activity.getString(R.string.common_viewpager_indicator, position,
                activity.imageUrls.size());
        activity.indicator.setText(indicatorString);
    }
}
