/*
 * Draws the normal image and then, when haveMessage is set and message is not empty, a rounded red
 * pill with the message in white over one corner. The pill is sized from 10 dp text with a third
 * of the text size as padding, and pointMode chooses the corner.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A game icon that can carry a small red badge with a word in one of its corners. Point mode:
 * 0 top left, 1 top right, 2 bottom left, 3 bottom right.
 */
public class TextImageView extends ImageView {
    private boolean haveMessage;
    private String message = "";
    private int pointMode = 1;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badge = new RectF();

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setHaveMesage(boolean haveMessage) {
        this.haveMessage = haveMessage;
        invalidate();
    }

    public void setMessage(String message) {
        // Null is stored as empty, which onDraw treats as no badge.
        this.message = message == null ? "" : message;
        invalidate();
    }

    public void setPointMode(int pointMode) {
        this.pointMode = pointMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!haveMessage || message.isEmpty()) {
            return;
        }
        // At density 2 the text is 20 px, so pad is about 6.7 and the pill is about 26.7 px high;
        // a corner radius of half that height gives it round ends.
        float pad = textPaint.getTextSize() / 3;
        float w = textPaint.measureText(message) + 2 * pad;
        float h = textPaint.getTextSize() + pad;
        // Bit 0 of pointMode moves the badge to the right edge and bit 1 moves it to the bottom,
        // so mode 3 is bottom right; any other value is read through these same two bits.
        float left = (pointMode & 1) != 0 ? getWidth() - w : 0;
        float top = (pointMode & 2) != 0 ? getHeight() - h : 0;
        badge.set(left, top, left + w, top + h);
        canvas.drawRoundRect(badge, h / 2, h / 2, badgePaint);
        canvas.drawText(message, left + pad, top + h - pad * 1.3f, textPaint);
    }
}
