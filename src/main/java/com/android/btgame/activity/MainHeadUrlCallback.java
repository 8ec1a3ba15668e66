/*
 * Saves the avatar URL from the server for the main screen. It saves only when the status is "1"
 * and both the data and the logo are present, and it ignores failures.
 */
package com.android.btgame.activity;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.GetHeadUrlBean;
import com.android.btgame.net.ApiCallback;

/**
 * 更新用户头像信息；
 */
class MainHeadUrlCallback extends ApiCallback<GetHeadUrlBean> {
    final MainActivity mainActivity;

    MainHeadUrlCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(GetHeadUrlBean data) {
        if (data.getStatus().equals("1")) {
            if (data.getData() != null && data.getData().getLogo() != null) {
                UserPrefs.saveHeadUrl(mainActivity, data.getData().getLogo());
            }
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
