/*
 * Draws a 270-degree stroked arc and turns it by rescheduling itself on the drawable's callback.
 * start queues run 50 ms ahead. Each run moves the angle on 18 degrees, invalidates, and queues
 * itself again while running is set. stop clears the flag and removes the queued run. Twenty
 * 18-degree steps at 50 ms make one full turn a second, and nothing moves until start is called.
 */
package com.android.btgame.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.oem.zhyxt.R;

/**
 * The loading spinner of the lists: an arc in the app's colour turning once a second.
 */
public class LoadingDrawable extends Drawable implements Animatable, Runnable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;
    private boolean running;

    public LoadingDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(context.getResources().getColor(R.color.main_color_style));
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        // The oval is pulled in by the whole stroke width on every side, so the stroke, which
        // straddles the oval's edge, stays inside the drawable's bounds.
        float inset = paint.getStrokeWidth();
        bounds.set(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(bounds, angle, 270, false, paint);
    }

    @Override
    public void run() {
        angle = (angle + 18) % 360;
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 50);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + 50);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
