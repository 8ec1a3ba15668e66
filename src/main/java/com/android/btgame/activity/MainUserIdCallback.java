package com.android.btgame.activity;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;

/**
 * Stores the user id returned by the server and fetches its head url, as loadHeadUrl() does;
 * a failure is ignored and leaves any saved id unchanged.
 */
class MainUserIdCallback extends ApiCallback<UserIdBean> {
    final MainActivity activity;

    MainUserIdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserIdBean userIdBean) {
        UserPrefs.saveUserId(activity, userIdBean.getData());
        ApiClient.getInstance(activity).getHeadUrl(new MainHeadUrlCallback(activity), userIdBean.getData());
    }

    @Override
    public void onFailure(String msg) {
    }
}
