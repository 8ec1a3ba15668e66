/*
 * Opens the download manager screen from SearchActivity's host, with the same title, tag and
 * new-task flag that the list screen uses.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.view.View;

import com.android.btgame.util.ContextUtil;
import com.oem.zhyxt.R;

class SearchDownloadClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    SearchDownloadClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.hostActivity, TittleFragmentActivity.class);
        intent.putExtra("title", ContextUtil.getContext().getString(R.string.download_manager));
        intent.putExtra("tag", "download_fragment");
        // The new-task flag lets startActivity work from a context that is not an activity, which
        // Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.hostActivity.startActivity(intent);
    }
}
