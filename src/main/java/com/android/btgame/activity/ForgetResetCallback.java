/*
 * Handles the password-reset reply for ForgetActivity; the server message is shown on every reply,
 * and the screen closes only when the status is "1".
 */
package com.android.btgame.activity;

import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class ForgetResetCallback extends ApiCallback<UserIdBean>
{
    final ForgetActivity activity;
    ForgetResetCallback(ForgetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserIdBean resultBean)
    {
        ToastUtil.show(activity.getApplicationContext(), resultBean.getMsg());
        if (resultBean.getStatus().equals("1"))
        {
            activity.finish();
        }
    }

    @Override
    public void onError(String error)
    {
        // A network error shows the error string that ApiCallback passes in.
        ToastUtil.show(activity.getApplicationContext(), error);
    }
}
