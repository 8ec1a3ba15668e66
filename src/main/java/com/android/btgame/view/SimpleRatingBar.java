/*
 * Draws five stars as filled paths, spaced a quarter of imageLength apart, and turns touches into
 * a whole-star rating. Touches find the star under the finger and go through setRating, which
 * clamps, redraws and notifies, so measuring, drawing and touch all share the same slot width of
 * imageLength + gap().
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars of imageLength pixels each. A tap sets the stars up to the one touched and tells the
 * listener, unless the bar is not clickable.
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private int rating;
    /**
     * Side of one star's square in pixels; it defaults to 20 dp, which is 40 px at density 2.
     */
    private int imageLength;
    private RatingChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public interface RatingChangeListener {
        void onRatingChanged(int rating);
    }

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLength = (int) (20 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setImageLength(int imageLength) {
        this.imageLength = imageLength;
        requestLayout();
    }

    public void setOnRatingClickListener(RatingChangeListener listener) {
        this.listener = listener;
    }

    /** Shows rating stars (0 to 5); with notify the listener hears of it too. */
    public void setRating(int rating, boolean notify) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
        if (notify && listener != null) {
            listener.onRatingChanged(this.rating);
        }
    }

    /**
     * Integer division: imageLength 20 gives a gap of 5, and any imageLength below 4 gives a gap
     * of 0.
     */
    private int gap() {
        return imageLength / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is five stars plus four gaps plus padding, so imageLength 20 wants 100 + 20 = 120
        // px before padding; resolveSize then fits this to the parent's spec.
        setMeasuredDimension(
                resolveSize(STARS * imageLength + (STARS - 1) * gap() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(imageLength + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a read-only bar pass the gesture on to its parent.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // With imageLength 20 and gap 5 each slot is 25 px, so x = 60 gives 60 / 25 = 2 after
            // truncation and a rating of 3. A touch past the last star is clamped to 5 by
            // setRating, and because the cast truncates toward zero, a touch just left of the
            // padding still gives 1.
            int touched = (int) ((event.getX() - getPaddingLeft()) / (imageLength + gap())) + 1;
            if (touched != rating) {
                setRating(touched, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = imageLength / 2f;
        for (int i = 0; i < STARS; i++) {
            float cx = getPaddingLeft() + i * (imageLength + gap()) + r;
            float cy = getPaddingTop() + r;
            star.reset();
            // Ten vertices, 36 degrees apart and starting straight up at -90 degrees, alternate
            // between the outer radius and 0.45 of it, which traces a five-pointed star.
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Stars whose index is below rating get the filled colour and the rest the empty one,
            // so rating 3 fills indices 0 to 2.
            paint.setColor(i < rating ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }
}
