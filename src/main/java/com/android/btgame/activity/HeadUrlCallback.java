/*
 * Handles the avatar URL reply for the profile screen. When the status is "1", the logo URL is
 * saved to UserPrefs; other statuses change nothing.
 */
package com.android.btgame.activity;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.GetHeadUrlBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class HeadUrlCallback extends ApiCallback<GetHeadUrlBean> {
    final EditPersonalActivity activity;

    HeadUrlCallback(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetHeadUrlBean data) {
        // Assumes getData() is non-null when the status is "1".
        if (data.getStatus().equals("1")) {
            UserPrefs.saveHeadUrl(activity, data.getData().getLogo());
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.show(activity.getApplicationContext(), "");
    }
}
