/*
 * Handles the reply to a verification-code request on ForgetActivity, starting the send button's
 * countdown only when the status is "1".
 */
package com.android.btgame.activity;

import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class ForgetSendCodeCallback extends ApiCallback<UserIdBean>
{
    final ForgetActivity activity;
    ForgetSendCodeCallback(ForgetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserIdBean response)
    {
        if (response.getStatus().equals("1"))
        {
            activity.sendCodeButton.startCountdown();
        }
        // The server message is shown on success and on failure; a network error shows a fixed
        // failure text instead.
        ToastUtil.show(activity,response.getMsg());
    }

    @Override
    public void onError(String error)
    {
        ToastUtil.show(activity,"发送失败");
    }
}
