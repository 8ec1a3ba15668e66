/*
 * Builds one TextView tab per adapter page in a LinearLayout inside a horizontal scroller. Tapping
 * a tab calls setCurrentItem. The pager's page-change callback calls selectTab, which recolours
 * the tabs, scrolls the current one to the centre and redraws, so onDraw moves the underline under
 * the pager's current item. Titles and tab widths are fixed in setViewPager, so the pager's
 * adapter and setIsDetail must be set before it is called.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs over a ViewPager: one per page title, tapping one turns the pager to it, and the
 * current one is coloured and underlined. On a detail page the tabs share the width evenly.
 */
public class PagerMustSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF1E9BF0;
    private static final int NORMAL_COLOR = 0xFF666666;
    private final LinearLayout tabsLayout;
    private final Paint linePaint = new Paint();
    private final int lineHeight;
    private ViewPager pager;
    /**
     * True gives each tab weight 1 and width 0, so the tabs split the width evenly. False lets
     * each tab wrap its title, and the row scrolls.
     */
    private boolean isDetail = true;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerMustSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerMustSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, which the even weights need to
        // spread out.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // The scroller would otherwise skip its own onDraw, and no underline would appear.
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(SELECTED_COLOR);
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager, so it no longer recolours these tabs after a swap.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            // The plain title is kept in the tag, so setTabCount rebuilds the text from it each
            // time: "Reviews" becomes "Reviews 12", then "Reviews 15", never "Reviews 12 15".
            tab.setTag(tab.getText());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PagerMustSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsLayout.addView(tab, isDetail
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Colours and scrolls to the pager's current page at once, since no page-change callback
        // fires for the starting page.
        selectTab(pager.getCurrentItem());
    }

    /** Shows a count beside the title of the tab at index. */
    public void setTabCount(int index, Integer count) {
        // An index outside the tabs is ignored.
        if (index >= 0 && index < tabsLayout.getChildCount()) {
            TextView tab = (TextView) tabsLayout.getChildAt(index);
            tab.setText(tab.getTag() + " " + count);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            ((TextView) tabsLayout.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 300 and 100 wide, in a strip 400 wide, scrolls to 300
            // - 150 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The underline follows the pager's current item, not the last tab tapped.
        View tab = pager == null ? null : tabsLayout.getChildAt(pager.getCurrentItem());
        if (tab != null) {
            // The canvas is already shifted by the scroll offset, so the tab's own left and right
            // line the underline up with it as the strip scrolls.
            canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), linePaint);
        }
    }
}
