/*
 * Checks that MyRadioGroup manages radio buttons nested one level down in row layouts, where a
 * standard RadioGroup handles only direct children. A button checked before onFinishInflate
 * becomes the first choice, and clicking another button unchecks it and reports the new id once.
 */
package com.android.btgame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRadioGroupTest {

    /** The feedback types sit in rows inside the group; one of them is checked at a time. */
    @Test
    public void checkingANestedButtonUnchecksTheOthersAndReportsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MyRadioGroup group = new MyRadioGroup(activity);
        RadioButton[] buttons = new RadioButton[3];
        for (int i = 0; i < buttons.length; i++) {
            LinearLayout row = new LinearLayout(activity);
            buttons[i] = new RadioButton(activity);
            // Ids 100 to 102 let the checks tell the buttons apart.
            buttons[i].setId(100 + i);
            row.addView(buttons[i]);
            group.addView(row);
        }
        buttons[2].setChecked(true);
        // The group is built in code, so inflation never calls this. After the call, the button
        // checked in advance (102) is the checked id.
        group.onFinishInflate();
        assertEquals(102, group.getCheckedRadioButtonId());
        final List<Integer> reported = new ArrayList<>();
        // The listener is set after the first choice is taken, so only the click below is
        // reported.
        group.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup g, int checkedId) {
                reported.add(checkedId);
            }
        });

        buttons[0].performClick();

        assertFalse(buttons[2].isChecked());
        assertEquals(100, group.getCheckedRadioButtonId());
        assertEquals("[100]", reported.toString());
    }
}
