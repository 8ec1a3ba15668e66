/*
 * Reads the cached update info saved by UpdateCheckCallback and deletes the APK file derived from
 * its download URL and version code. It does nothing when the cache is empty, fails to parse or
 * has no data.
 */
package com.android.btgame.activity;

import android.text.TextUtils;

import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.UpdateInfo;
import com.android.btgame.util.GameUtils;

class UpdateCacheRunnable implements Runnable {
    final GuideActivity activity;

    UpdateCacheRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String cache = UserPrefs.getUpdateInfo(activity.getApplication());
        if (!TextUtils.isEmpty(cache)) {
            UpdateInfo info = JsonUtil.parseObject(cache, UpdateInfo.class);
            if (info != null && info.getData() != null) {
                UpdateInfo.DataBean bean = info.getData();
                String apkPath = GameUtils.getApkPath(bean.getDownlurl(), bean.getVersioncode());
                GameUtils.deleteFileOrArchive(apkPath);
            }
        }
    }
}
