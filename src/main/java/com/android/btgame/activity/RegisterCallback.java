/*
 * Handles the registration reply for RegisterActivity; on status "1" it stores the typed phone
 * number as the saved account, shows the server message and closes, and otherwise it only shows
 * the message.
 */
package com.android.btgame.activity;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class RegisterCallback extends ApiCallback<UserIdBean>
{
    final RegisterActivity activity;
    RegisterCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserIdBean resultBean)
    {
        if (resultBean.getStatus().equals("1"))
        {
            // The phone field is read when the reply arrives, not when the request was sent.
            UserPrefs.saveAccount(activity, activity.phoneInput.getText().toString());
            ToastUtil.show(activity.getApplicationContext(), resultBean.getMsg());
            activity.finish();
        } else
        {
            ToastUtil.show(activity.getApplicationContext(), resultBean.getMsg());
        }
    }

    /**
     * Network errors are ignored, with no message shown.
     */
    @Override
    public void onError(String error)
    {
    }
}
