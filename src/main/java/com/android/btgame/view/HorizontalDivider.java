/*
 * Decorates RecyclerView items with a drawable taken from the theme's listDivider attribute or
 * from setDrawable. getItemOffsets reserves space around each item, and onDraw paints the drawable
 * into that space; both depend on the orientation set through setOrientation. VERTICAL draws a
 * line under every item. HORIZONTAL draws a strip at each item's right edge and splits the gaps by
 * even and odd adapter position, as in a two-column grid. While no drawable is set, offsets are
 * zero and nothing is drawn.
 */
package com.android.btgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class HorizontalDivider extends RecyclerView.ItemDecoration {


    private static final String TAG = "DividerItem";

    /**
     * A single attribute, read back at index 0 in the constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Equal to LinearLayoutManager's values, so a layout manager's orientation can be passed
     * straight to setOrientation.
     */
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private Drawable divider;

    private int orientation;

    /**
     * Reused for every child in each draw pass instead of allocating a Rect per child.
     */
    private final Rect bounds = new Rect();


    public HorizontalDivider(Context context, int orientation) {
        // If listDivider is missing, divider stays null. Nothing is then drawn and all offsets are
        // zero until setDrawable is called.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        if (divider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
        // Throws IllegalArgumentException for any value other than HORIZONTAL or VERTICAL.
        setOrientation(orientation);
    }

    /**
     * Draws a divider along the right edge of each child view.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // save and restore bracket the clipRect, so the clip does not carry over to later drawing
        // on this canvas.
        canvas.save();
        final int top;
        final int bottom;
        // With clipToPadding on, dividers are clipped to the padded area and span its height;
        // otherwise they span the full height.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Adding the translation keeps the divider attached to a child while it is animated
            // sideways.
            final int childRight = bounds.right + Math.round(child.getTranslationX());
            // The divider fills the last intrinsic-width pixels of the decorated bounds: a right
            // edge of 300 and a width of 10 give a strip from 290 to 300.
            final int childLeft = childRight - divider.getIntrinsicWidth();
            divider.setBounds(childLeft, top, childRight, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Draws a divider along the bottom edge of each child view.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The same as drawVertical on the other axis. A bottom of 500, translation 0 and
            // intrinsic height 2 give a line from 498 to 500, inside the bottom offset that
            // getItemOffsets reserves.
            final int childBottom = bounds.bottom + Math.round(child.getTranslationY());
            final int childTop = childBottom - divider.getIntrinsicHeight();
            divider.setBounds(left, childTop, right, childBottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Sets the {@link android.graphics.drawable.Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager or no drawable there is nothing to draw.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        // A VERTICAL list stacks its items, so its separators are horizontal lines.
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                  RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // With intrinsic width 20, an even item gets left 20, top 20, right 10, and the next
            // odd item gets left 10, top 20, right 20. Each pair therefore has 20 at the outer
            // edges and 10 + 10 = 20 between them. A view with no adapter position gives -1, and
            // -1 % 2 is -1, so it takes the odd branch.
            if (parent.getChildAdapterPosition(view)%2 ==0 ){
                /*偶数项：左边距完整，右边距减半*/
                outRect.set(divider.getIntrinsicWidth(), divider.getIntrinsicWidth(), divider.getIntrinsicWidth()/2, 0 );
            }else {
                /*奇数项：左边距减半，右边距完整*/
                outRect.set(divider.getIntrinsicWidth()/2, divider.getIntrinsicWidth(), divider.getIntrinsicWidth(), 0 );
            }

        }
    }
}
