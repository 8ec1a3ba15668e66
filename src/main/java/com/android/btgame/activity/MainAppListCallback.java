/*
 * Starts automatic downloads from the home-page app list. Each app whose exts is "1" is passed to
 * ListUtil.startDownload with the tag "zdxz", but only while the device's auto-download flag is
 * "1". A null response, an empty list or a failure does nothing.
 */
package com.android.btgame.activity;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.DeviceUtil;
import com.android.btgame.util.ListUtil;

import java.util.List;

/**
 * 首页应用列表回调
 *
 */
class MainAppListCallback extends ApiCallback<DataListBean> {
    final MainActivity activity;

    MainAppListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataListBean dataListBean) {
        if (dataListBean == null) {
            return;
        }
        List<AppInfo> appList = dataListBean.getData();
        if (appList != null && appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                // The flag is checked for each app, so three apps with exts "1" start three
                // downloads.
                if (appList.get(i).getExts().equals("1") && DeviceUtil.getAutoDownloadFlag().equals("1")) {
                    ListUtil.startDownload(appList.get(i), activity, 0, "zdxz", "", "");
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
