/*
 * Sends a reply to the selected feedback item once the input is non-empty and a target exists.
 * ReplyCallback handles the outcome.
 */
package com.android.btgame.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ToastUtil;

class ReplyClickListener implements View.OnClickListener {
    final FeedBackListActivity activity;

    ReplyClickListener(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.replyEdit.getText())) {
            ToastUtil.show(activity, "回复不能为空");
            return;
        }
        // With no target set, only a toast is shown and no request is made.
        if (activity.replyTo == null)  {
            ToastUtil.show(activity, "反馈不存在");
            return;
        }
        ApiClient.getInstance(activity).postReply(new ReplyCallback(this), UserPrefs.getUserId(activity),
                activity.replyEdit.getText().toString(), activity.replyTo);
    }
}
