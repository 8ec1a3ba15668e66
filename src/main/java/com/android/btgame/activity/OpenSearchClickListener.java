/*
 * Click handler that opens SearchActivity with no extras, using the CommonListActivity's host
 * activity as the starting context.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
    private final CommonListActivity activity;

    OpenSearchClickListener(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hostActivity.startActivity(new Intent(activity.hostActivity, SearchActivity.class));
    }
}
