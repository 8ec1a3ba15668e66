/*
 * Counts up by reposting one Runnable every second on the view's own queue: each run shows the
 * current count and then adds a second. setTime restarts the chain from a new value, and detaching
 * from the window stops it.
 */
package com.android.btgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows how long a room has been open, as m:ss or h:mm:ss, counting on each second.
 */
public class TimerTextView extends TextView {
    private int seconds;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the count from the given seconds. */
    public void setTime(int seconds) {
        this.seconds = Math.max(0, seconds);
        // Removing the pending run first keeps a single chain; without it, each call would add
        // another tick per second.
        removeCallbacks(tick);
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // 3725 s gives h 1, m 2 and s 5, shown as 1:02:05, while 125 s shows as 02:05.
            int h = seconds / 3600;
            int m = seconds / 60 % 60;
            int s = seconds % 60;
            setText(h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                    : String.format(Locale.US, "%02d:%02d", m, s));
            seconds++;
            postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
