/*
 * Reuses FlowTagView's word list, wrapping and rebuilding, and replaces only styleChip. Chips get
 * an outline instead of a fill, and each gets a click listener that reports the chip's index in
 * the tag array and its text. setTips and build simply call setTags and refresh, so setTipColors
 * must come before build to affect the chips. The click listener is read at tap time, so it may be
 * set at any point.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The category tips of a game: outlined chips that wrap like FlowTagView's and report a tap with
 * their place and text.
 */
public class FlowTipView extends FlowTagView {
    private int textColor = Color.GRAY;
    private int borderColor = Color.GRAY;
    private TipClickListener listener;

    public interface TipClickListener {
        void onTipClick(FlowTipView view, int position, String text);
    }

    public FlowTipView(Context context) {
        super(context);
    }

    public FlowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text colour and outline colour of the chips. */
    public void setTipColors(int textColor, int borderColor) {
        this.textColor = textColor;
        this.borderColor = borderColor;
    }

    public void setTipClickListener(TipClickListener listener) {
        this.listener = listener;
    }

    public FlowTipView setTips(String[] tips) {
        setTags(tips);
        return this;
    }

    public void build() {
        refresh();
    }

    @Override
    protected void styleChip(final TextView chip, int shown, final int index) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        // The outline is one dp rounded down but at least one pixel: density 1.5 gives 1px and
        // density 3 gives 3px.
        background.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), borderColor);
        chip.setBackground(background);
        chip.setTextColor(textColor);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // index is the position in the tag array, not among the shown chips, so when
                    // empty tags are skipped the reported positions have gaps (for {"a", "", "b"},
                    // b reports 2).
                    listener.onTipClick(FlowTipView.this, index, tags[index]);
                }
            }
        });
    }
}
