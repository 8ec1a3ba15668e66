/*
 * Receives the remote config as a string. A non-null body is parsed by GuideActivity with its
 * second argument set to true. On error, the failure path runs only if no config was cached
 * earlier.
 */
package com.android.btgame.activity;

import android.text.TextUtils;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiCallback;

class GuideStringCallback extends ApiCallback {
    final GuideActivity activity;

    GuideStringCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        handleConfig((String) o);
    }

    public void handleConfig(String str) {
        if (str != null) {
            activity.parseConfig(str, true);
        }
    }

    @Override
    public void onError(String msg) {
        String json = UserPrefs.getConfigCache(activity.appContext);
        if (TextUtils.isEmpty(json)) {
            activity.onConfigFailed();
        }
    }
}
