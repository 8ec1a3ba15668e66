/*
 * Ends a feedback submit that was chained after the image uploads. Success and failure both clear
 * the activity's submitting flag so a new submit can start. It shows the server message or a
 * failure toast, and closes the screen only for status "1".
 */
package com.android.btgame.activity;

import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class FeedBackSubmitCallback extends ApiCallback<UserIdBean> {
    final FeedBackUploadCallback uploadCallback;

    FeedBackSubmitCallback(FeedBackUploadCallback callback) {
        uploadCallback = callback;
    }

    @Override
    public void onSuccess(UserIdBean userIdBean) {
        uploadCallback.activity.submitting = false;
        ToastUtil.show(uploadCallback.activity.getApplicationContext(), userIdBean.getMsg());
        if (userIdBean.getStatus().equals("1")) {
            uploadCallback.activity.finish();
        }
    }

    @Override
    public void onFailure(String msg) {
        uploadCallback.activity.submitting = false;
        ToastUtil.show(uploadCallback.activity.getApplicationContext(), "提交失败");
    }
}
