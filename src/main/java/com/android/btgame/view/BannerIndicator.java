/*
 * Draws one dot per adapter page of a ViewPager, each 3 dp in radius in a cell 12 dp wide, and
 * redraws on every page change. Nothing is drawn until setUpWidthViewPager is called; with no
 * pager or no adapter the count is zero.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a banner: one for each page of the pager it is set up with, the current one
 * filled white and the others grey.
 */
public class BannerIndicator extends View {
    private ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setUpWidthViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Re-measures because the width depends on the page count.
        requestLayout();
        invalidate();
    }

    private int count() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the radius is 6 px and a cell 24 px, so five pages ask for 120 x 24 px;
        // with no pages one cell is still reserved.
        int width = (int) (Math.max(count(), 1) * radius * 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // A single page shows no dot.
        if (count <= 1) {
            return;
        }
        float step = radius * 4;
        // Centres the row: with a width of 200 and five 24 px cells, startX is (200 - 120) / 2 +
        // 12 = 52.
        float startX = (getWidth() - step * count) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x88CCCCCC);
            canvas.drawCircle(startX + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
