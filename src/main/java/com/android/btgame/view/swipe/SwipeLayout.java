/*
 * Slides its last child horizontally with translationX to uncover the first child, whose width
 * sets how far it can go. A touch is taken from the children once it moves further sideways than
 * both the touch slop and its vertical travel. The surface then follows the finger within that
 * range, and on release it settles open or closed at the nearer end and tells the listener. The
 * open state is read back from the surface's translation rather than stored.
 */
package com.android.btgame.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides left to uncover its actions. The first child is the action view, laid at
 * the right edge; the last child is the row itself, drawn over it.
 */
public class SwipeLayout extends FrameLayout {
    public enum Status {
        Middle, Open, Close
    }

    /** Hears when the row settles open or closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final int touchSlop;
    private float downX, downY, startTranslation;
    private boolean dragging;
    private SwipeListener swipeListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Zero when there are fewer than two children, which turns dragging off in onTouchEvent.
     */
    private int range() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public Status getOpenStatus() {
        View surface = surface();
        // 0 is closed, minus the action width or beyond is open, and anything between is Middle;
        // with 200 px of actions, -80 is Middle.
        float x = surface == null ? 0 : surface.getTranslationX();
        if (x == 0) {
            return Status.Close;
        }
        return x <= -range() ? Status.Open : Status.Middle;
    }

    public void open(boolean smooth) {
        // The listener fires right away, before a smooth animation has finished.
        settle(-range(), smooth);
        if (swipeListener != null) {
            swipeListener.onOpen(this);
        }
    }

    public void close(boolean smooth) {
        settle(0, smooth);
        if (swipeListener != null) {
            swipeListener.onClose(this);
        }
    }

    private void settle(float x, boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        // Cancelling a running animation keeps it from overriding the new target.
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(x).setDuration(150).start();
        } else {
            surface.setTranslationX(x);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View actions = getChildAt(0);
            // Puts the action view flush with the right inner edge at its measured width, whatever
            // position FrameLayout gave it.
            int width = right - left - getPaddingRight();
            actions.layout(width - actions.getMeasuredWidth(), actions.getTop(), width, actions.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // These values are recorded here because, once this layout intercepts mid-gesture,
                // onTouchEvent receives MOVE events without ever seeing the DOWN.
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                startTranslation = surface() == null ? 0 : surface().getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    // Stops the parent list from taking the gesture over as a vertical scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (surface == null || range() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The new translation is the start position plus the finger's travel, clamped
                // between minus range and 0, so starting at 0 and moving 50 px to the right stays
                // at 0.
                float x = Math.max(-range(), Math.min(0, startTranslation + event.getX() - downX));
                surface.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half the range opens: with a range of 200, -120 opens and -80 closes.
                if (surface.getTranslationX() < -range() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return true;
        }
    }
}
