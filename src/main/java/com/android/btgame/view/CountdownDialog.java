/*
 * Not a Dialog: it drives a given TextView through a 3, 2, 1 count on a main-thread Handler. It
 * calls onStart before the first number and onFinish one second after "1".
 */
package com.android.btgame.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * The count before a match starts: start() tells the listener, writes 3, 2, 1 into the text view a
 * second apart, then tells the listener it is over.
 */
public class CountdownDialog {
    private static final int SECONDS = 3;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private int remaining;

    public interface CountdownListener {
        void onStart();

        void onFinish();
    }

    public CountdownDialog(TextView textView) {
        this.textView = textView;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancels any tick still queued, so calling start during a count restarts it instead of
        // running two chains that would each take one off remaining every second.
        handler.removeCallbacks(tick);
        remaining = SECONDS;
        if (listener != null) {
            listener.onStart();
        }
        // The first number is written inside this call, so the caller must be on the main thread,
        // as the later ticks are.
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                textView.setText(String.valueOf(remaining));
                remaining--;
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onFinish();
            }
        }
    };
}
