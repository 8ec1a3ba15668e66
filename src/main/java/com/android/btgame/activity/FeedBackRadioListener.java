/*
 * Records the feedback type picked in the custom radio group by copying the checked button's tag
 * into the activity's feedbackType.
 */
package com.android.btgame.activity;

import android.widget.RadioButton;

import com.android.btgame.view.MyRadioGroup;

class FeedBackRadioListener implements MyRadioGroup.OnCheckedListener {
    final FeedBackActivity activity;

    FeedBackRadioListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) activity.findViewById(group.getCheckedRadioButtonId());
        activity.feedbackType = button.getTag().toString();
    }
}
