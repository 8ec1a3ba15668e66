/*
 * Keeps a single RadioButton checked across a whole nested subtree, not just among direct
 * children. onFinishInflate walks the inflated tree once, records any button already checked and
 * gives each button a listener. When one becomes checked, check records its id, unchecks every
 * other button in the subtree and reports the id. Only buttons present when inflation finishes are
 * watched.
 */
package com.android.btgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth inside nested layouts: checking one
 * unchecks the others and reports the checked id.
 */
public class MyRadioGroup extends LinearLayout {
    /**
     * NO_ID until a button is checked. If several are checked in the layout, the last one walked
     * is recorded.
     */
    private int checkedId = View.NO_ID;
    private boolean updating;
    private OnCheckedListener listener;

    public interface OnCheckedListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watch(this);
    }

    private void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) {
                    checkedId = button.getId();
                }
                // This replaces any checked-change listener set on the button before inflation
                // finished.
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Unchecking fires with false and is ignored. The updating flag also
                        // ignores any check that fires while the sweep is running.
                        if (isChecked && !updating) {
                            // Buttons are told apart only by id, so two buttons sharing an id
                            // never uncheck each other.
                            check(button.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                watch((ViewGroup) child);
            }
        }
    }

    private void check(int id) {
        checkedId = id;
        // The flag is raised around the sweep so that listener calls made by setChecked cannot
        // re-enter check.
        updating = true;
        uncheckOthers(this, id);
        updating = false;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The checked button is matched by id and skipped, and every other RadioButton at any
            // depth is set to false.
            if (child instanceof RadioButton && child.getId() != id) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }
}
