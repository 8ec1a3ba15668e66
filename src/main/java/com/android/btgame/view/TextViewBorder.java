/*
 * Draws the normal text and then an outline rectangle at least one pixel wide around the whole
 * view, coloured with whatever text colour is current at that draw.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label with a thin outline in its own text colour.
 */
public class TextViewBorder extends TextView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewBorder(Context context) {
        this(context, null);
    }

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view.
        float half = borderPaint.getStrokeWidth() / 2;
        borderPaint.setColor(getCurrentTextColor());
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }
}
