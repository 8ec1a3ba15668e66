/*
 * Click handler on the feedback list screen that opens FeedBackActivity on top of it to write new
 * feedback.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.view.View;

class FeedBackOpenListener implements View.OnClickListener {
    final FeedBackListActivity activity;

    FeedBackOpenListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
