/*
 * GuideHandler uses this callback on a launch where the guide is unfinished and the pending game
 * folder exists. On success each returned AppInfo is marked unloaded in the DAO. On success or on
 * error, the OEM_fba_game folder is deleted recursively and the guide download screen replaces the
 * guide activity.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Environment;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.FileReadUtil;
import com.android.btgame.util.GameUtils;

class GuideDataCallback extends ApiCallback<DataListBean> {
    private final GuideHandler guideHandler;

    GuideDataCallback(GuideHandler guideHandler) {
        this.guideHandler = guideHandler;
    }

    @Override
    public void onSuccess(DataListBean dataListBean) {
        for (AppInfo appInfo : dataListBean.getData()) {
            GameUtils.markEmuUnloaded(appInfo, AppInfoDaoHelper.getInstance());
        }
        // The folder is removed only after GuideHandler has sent its game names to the server, so
        // the query already holds them.
        GameUtils.deleteRecursively(Environment.getExternalStoragePublicDirectory("OEM_fba_game"));
        Intent intent = new Intent(guideHandler.activity, GuideDownActivity.class);
        guideHandler.activity.startActivity(intent);
        // finish removes the guide screen, so pressing back does not return to it.
        guideHandler.activity.finish();
    }

    @Override
    public void onError(String msg) {
        GameUtils.deleteRecursively(Environment.getExternalStoragePublicDirectory("OEM_fba_game"));
        Intent intent = new Intent(guideHandler.activity, GuideDownActivity.class);
        guideHandler.activity.startActivity(intent);
        guideHandler.activity.finish();
    }
}
