/*
 * Fills a ViewFlipper with one single-line, ellipsized TextView per string and lets the flipper
 * cycle through them. Each change slides the old line up out of view and the new one up from below
 * over half a second. setDatas rebuilds the children and restarts the cycle, and each line's click
 * reports its own string and index.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Lines of text shown one at a time, the next sliding up every three seconds; tapping the line
 * shown tells the listener its text and place. The home page fades its background as it scrolls.
 */
public class TextBannerView extends ViewFlipper {
    private ItemOnClickListener listener;

    public interface ItemOnClickListener {
        void onItemClick(String data, int position);
    }

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set in the layout is kept; only a view without one gets white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: slide(1, 0) enters from one height
        // below, and slide(0, -1) leaves to one height above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    /** Shows these lines, switching while there is more than one. */
    public void setDatas(final List<String> datas) {
        // Stopping and clearing first means a second call replaces the lines instead of adding to
        // them.
        stopFlipping();
        removeAllViews();
        // A null list behaves like an empty one: no lines and no flipping.
        for (int i = 0; datas != null && i < datas.size(); i++) {
            final int position = i;
            TextView line = new TextView(getContext());
            line.setText(datas.get(i));
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after setDatas still hears
                    // the clicks.
                    if (listener != null) {
                        listener.onItemClick(datas.get(position), position);
                    }
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Flipping starts only with two or more lines, so a single line stays still.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
