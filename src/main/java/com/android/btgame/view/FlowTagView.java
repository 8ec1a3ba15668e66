/*
 * Keeps the tag words and style values in protected fields that subclasses read. Nothing on screen
 * changes until refresh() rebuilds the child TextViews from them, so every setter needs a refresh
 * afterwards to take effect. onMeasure and onLayout both walk the chips left to right and move to
 * a new line when the next chip would pass the right edge. They use the same wrap rule, so the
 * measured height matches the lines that are placed. styleChip is the hook a subclass overrides to
 * draw chips its own way.
 */
package com.android.btgame.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.util.GameUtils;

/**
 * A row of tags that wraps onto new lines. setTags(..) takes the words and refresh() builds one
 * chip for each, at most maxLength of them, filled in the three tag colours in turn.
 */
public class FlowTagView extends ViewGroup {
    protected String[] tags = new String[0];
    protected int maxLength = Integer.MAX_VALUE;
    protected float textSize;
    /**
     * WRAP_CONTENT by default, so each chip's height follows its text until setTagHeight gives a
     * fixed pixel height.
     */
    protected int tagHeight = LayoutParams.WRAP_CONTENT;
    protected int paddingHorizontal;
    protected int radius;
    protected int spacing;

    public FlowTagView(Context context) {
        this(context, null);
    }

    public FlowTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are set in dp and turned into pixels: at density 2, text is 22px, padding 10px
        // and the gap 6px. radius starts at 0, so corners are square until setTagSpacing sets one.
        float density = getResources().getDisplayMetrics().density;
        textSize = 11 * density;
        paddingHorizontal = (int) (5 * density);
        spacing = (int) (3 * density);
    }

    /** Text size in pixels. */
    public void setTagTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Height of each chip in pixels. */
    public void setTagHeight(int tagHeight) {
        this.tagHeight = tagHeight;
    }

    /** Inner horizontal padding, corner radius and the gap between chips, in pixels. */
    public void setTagSpacing(int paddingHorizontal, int radius, int spacing) {
        this.paddingHorizontal = paddingHorizontal;
        this.radius = radius;
        this.spacing = spacing;
    }

    /** The most chips shown. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public FlowTagView setTags(String[] tags) {
        // Null becomes an empty array, so refresh can loop without a null check.
        this.tags = tags != null ? tags : new String[0];
        return this;
    }

    /** Builds the chips of the tags last set. */
    public void refresh() {
        removeAllViews();
        // Empty or null tags are skipped and do not count toward maxLength. For example, {"a", "",
        // "b", "c"} with a maximum of 2 shows a and b. shown counts the chips placed, while i is
        // the index in tags.
        for (int i = 0, shown = 0; i < tags.length && shown < maxLength; i++) {
            if (TextUtils.isEmpty(tags[i])) {
                continue;
            }
            TextView chip = new TextView(getContext());
            chip.setText(tags[i]);
            chip.setSingleLine(true);
            chip.setGravity(Gravity.CENTER);
            // The unit is PX because textSize is already held in pixels, either from the density
            // conversion or from setTagTextSize.
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            chip.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            // Passes both the chip's place among the shown chips and its index in tags, so a
            // subclass can map a chip back to its source word even when empty tags were skipped.
            styleChip(chip, shown, i);
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight));
            shown++;
        }
    }

    /** Fills the chip with the tag colour of its place. */
    protected void styleChip(TextView chip, int shown, int index) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius);
        // The colour depends on the chip's place among shown chips, not on its index in tags, so a
        // skipped empty tag does not leave a gap in the colour order.
        background.setColor(GameUtils.getTagColor(shown));
        chip.setBackground(background);
        chip.setTextColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so all chips stay on a single line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a chip wider than the whole line on a line of its own, instead
            // of wrapping before it and leaving an empty line.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // x carries a trailing gap after each chip, and width takes it off again. Chips 40 and
            // 30 wide with a gap of 6 give x of 46, then 82, and a width of 76.
            x += child.getMeasuredWidth() + spacing;
            width = Math.max(width, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is every wrapped line plus its gap, plus the last line's height. resolveSize
        // then fits both sizes to the parent's EXACTLY or AT_MOST limits.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in this view's coordinates. x starts at paddingLeft here rather than at
        // 0 as in onMeasure, so the same chips break at the same places.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, offset by the left padding, so a chip wider than the
            // line still gets a line of its own.
            if (x > getPaddingLeft() && x + w > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
