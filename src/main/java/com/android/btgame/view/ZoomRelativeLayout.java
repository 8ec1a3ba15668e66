/*
 * Takes every touch in its area for itself and scales to 95 percent on press, back on release or
 * cancel. It calls performClick, which also reports to the ZoomListener, only when the finger
 * lifts inside its bounds.
 */
package com.android.btgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A card that shrinks a little while pressed and reports a tap released inside it.
 */
public class ZoomRelativeLayout extends RelativeLayout {
    private static final float PRESSED_SCALE = 0.95f;
    private ZoomListener listener;

    public interface ZoomListener {
        void onClick();
    }

    public ZoomRelativeLayout(Context context) {
        super(context);
    }

    public ZoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onClick();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always true, so children never receive touch events and all taps go to this layout.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action returns true, which keeps the rest of the gesture here after ACTION_DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                return true;
            case MotionEvent.ACTION_UP:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                // Coordinates are local, so 0 to width by 0 to height is the view itself; a
                // release dragged off the card only restores the scale.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                if (inside) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                return true;
            default:
                return true;
        }
    }
}
