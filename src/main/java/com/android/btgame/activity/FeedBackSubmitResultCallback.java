/*
 * Handles the outcome of a submit in the same way as FeedBackSubmitCallback, but holds the
 * activity directly. It clears the submitting flag on both paths, shows the server message or a
 * failure toast, and finishes the screen on status "1".
 */
package com.android.btgame.activity;

import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class FeedBackSubmitResultCallback extends ApiCallback<UserIdBean> {
    final FeedBackActivity activity;

    FeedBackSubmitResultCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserIdBean userIdBean) {
        activity.submitting = false;
        ToastUtil.show(activity.getApplicationContext(), userIdBean.getMsg());
        if (userIdBean.getStatus().equals("1")) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.submitting = false;
        ToastUtil.show(activity.getApplicationContext(), "提交失败");
    }
}
