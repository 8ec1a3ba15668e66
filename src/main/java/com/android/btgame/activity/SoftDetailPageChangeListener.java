/*
 * Inherits every callback of SimpleOnPageChangeListener unchanged, so page scrolls and selections
 * cause no work here.
 */
package com.android.btgame.activity;

import android.support.v4.view.ViewPager;

/**
 * Registered on the detail pager; the page holds nothing that a tab change must update (the tab
 * strip follows the pager itself, and the pager tells each page when it is shown).
 */
class SoftDetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SoftDetailActivity activity;

    SoftDetailPageChangeListener(SoftDetailActivity activity) {
        this.activity = activity;
    }
}
