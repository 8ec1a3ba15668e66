/*
 * A TextView that draws a translucent fill from the left, sized to the progress, beneath its text.
 * setProgress clamps the value to 0 to 100 and requests a redraw; setDownloadProgress also
 * rewrites the text with the percentage.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The download button of a game: its background, the share downloaded (0 to 100) filled over it,
 * and a state text ("下载", "继续", "安装", a speed with the percentage, ...) centred on top.
 */
public class ItemProgress extends TextView {
    private float progress;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemProgress(Context context) {
        this(context, null);
    }

    public ItemProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        fillPaint.setColor(0x5533B5E5);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Shows a running download: the progress, and the given text followed by the percentage. */
    public void setDownloadProgress(float progress, String text) {
        setProgress(progress);
        // Appends the clamped value cut to a whole number. Progress 42.9 with the text "1.2MB/s "
        // shows "1.2MB/s 42%", and 150 shows "100%".
        setText(text + (int) this.progress + "%");
    }

    public void setFontColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn only strictly between 0 and 100, so at 0 and at 100 the button shows
        // just its own background.
        if (progress > 0 && progress < 100) {
            // A 200px-wide button at 25 gets a 50px fill. It is drawn before super.onDraw so the
            // text sits on top.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fillPaint);
        }
        super.onDraw(canvas);
    }
}
