/*
 * Disables the button for a fixed count using the view's own message queue. startCountdown saves
 * the current text, and a Runnable that posts itself again shows the seconds left once a second
 * until it restores that text and enables the button.
 */
package com.android.btgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "send code" button: startCountdown() disables it for 60 seconds, showing the seconds left,
 * then gives back its own text and lets it be pressed again.
 */
public class CountdownButton extends Button {
    private static final int SECONDS = 60;
    private CharSequence idleText;
    private int remaining;

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        // A second press while counting is ignored, so idleText is never overwritten with a
        // countdown text such as "57s".
        if (remaining > 0) {
            return;
        }
        idleText = getText();
        remaining = SECONDS;
        setEnabled(false);
        // The first run shows "60s" at once and leaves 59. Later runs show 59s down to 1s, one
        // second apart, and the run one second after "1s" restores the text, 60 seconds after the
        // start.
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                setText(remaining + "s");
                remaining--;
                postDelayed(this, 1000);
            } else {
                setText(idleText);
                setEnabled(true);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so it does not keep reposting on a view that is off screen.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
