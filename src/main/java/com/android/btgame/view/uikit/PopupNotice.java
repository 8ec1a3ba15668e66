/*
 * Floats a short text above a view and lets it rise and fade. The text sits in a transparent,
 * non-touchable PopupWindow, and the window is closed when the animation ends. Builder gathers the
 * text, colour, pixel size, rise distance, offsets and animation, and build() wraps them.
 * prepare() makes the TextView and window from those settings; a caller may run it ahead of time,
 * and otherwise show() runs it on first use. show() then places the window over the anchor's
 * centre and starts the animation made for the same distance.
 */
package com.android.btgame.view.uikit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.btgame.view.uikit.anim.PopupAnimation;

/**
 * A short word (a "+1" on a like) that pops up over a view, rises and fades away.
 */
public class PopupNotice {
    private final Builder builder;
    private PopupWindow window;
    private TextView textView;

    private PopupNotice(Builder builder) {
        this.builder = builder;
    }

    /** Makes the popup and its text; show() puts it on screen. */
    public void prepare() {
        textView = new TextView(builder.activity);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        // One text line (1.5 times the text size) plus the rise distance. With the defaults that
        // is 40 * 1.5 + 60 = 120 px. Bottom gravity puts the text at the bottom, leaving room
        // above it for the rise.
        int height = (int) (builder.textSize * 1.5f) + builder.distance;
        textView.setHeight(height);
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-touchable, so touches go through to the window underneath.
        window.setTouchable(false);
    }

    /** Shows the word above the centre of anchor, then lets it rise and vanish. */
    public void show(View anchor) {
        if (window == null) {
            prepare();
        }
        // A popup cannot be added for a finishing activity or for an anchor without a window
        // token, so nothing is shown in those cases.
        if (builder.activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        // The width is needed before the window is on screen, so the text is measured with no size
        // limit.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the text over the anchor. For example, an anchor 200 px wide and text 50 px wide
        // give (200 - 50) / 2 = 75, plus offsetX.
        int x = (anchor.getWidth() - textView.getMeasuredWidth()) / 2 + builder.offsetX;
        // showAsDropDown measures from the anchor's bottom-left corner. Going up by the anchor's
        // height and then the window's height puts the window's bottom on the anchor's top: an
        // anchor 100 px tall and a window 120 px tall give -220 + offsetY.
        int y = -anchor.getHeight() - window.getHeight() + builder.offsetY;
        window.showAsDropDown(anchor, x, y);
        // The same distance used for the height, so the rise ends at the top of the window.
        Animation animation = builder.animation.create(builder.distance);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the text view's queue, so the window is dismissed after this animation
                // callback returns rather than inside it.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        window.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(animation);
    }

    /**
     * Defaults are red text of 40 px, rising 60 px, with no offsets and the standard
     * PopupAnimation.
     */
    public static class Builder {
        final Activity activity;
        String text = "+1";
        int textColor = Color.RED;
        int textSize = 40;
        int distance = 60;
        /**
         * Added to the centred x and y that show() works out.
         */
        int offsetX;
        int offsetY;
        PopupAnimation animation = new PopupAnimation();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Text size in pixels. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        /** How far the word rises, in pixels. */
        public Builder setDistance(int distance) {
            this.distance = distance;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public PopupNotice build() {
            return new PopupNotice(this);
        }
    }
}
