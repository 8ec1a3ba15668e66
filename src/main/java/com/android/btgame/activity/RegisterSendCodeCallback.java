/*
 * Handles the reply to a registration code request: status "1" starts the countdown button, the
 * server message is shown either way, and a network error shows a fixed failure text.
 */
package com.android.btgame.activity;

import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class RegisterSendCodeCallback extends ApiCallback<UserIdBean>
{
    final RegisterActivity activity;
    RegisterSendCodeCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserIdBean response)
    {
        if (response.getStatus().equals("1"))
        {
            activity.countdownButton.startCountdown();
        }
        ToastUtil.show(activity,response.getMsg());
    }
    @Override
    public void onError(String error)
    {
        ToastUtil.show(activity,"发送失败");
    }
}
