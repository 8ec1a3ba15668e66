/*
 * Applies a successful app configuration response to process-wide state: the contact URL kept on
 * App, the video-ad switch, and the service ip and port held in static Constants fields. A failed
 * request changes nothing, so the earlier values stay in effect.
 */
package com.android.btgame.activity;

import com.alibaba.fastjson.JSONObject;
import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.model.AppConfigInfo;
import com.android.btgame.net.ApiCallback;

class AppConfigCallback extends ApiCallback<AppConfigInfo> {
    final MainActivity activity;

    AppConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppConfigInfo appConfigInfo) {
        // A missing contact URL is stored as an empty string rather than keeping the previous one.
        if (appConfigInfo.getData().getLXWM() == null) {
            App.getInstance().setContactUrl("");
        } else {
            App.getInstance().setContactUrl(appConfigInfo.getData().getLXWM());
        }
        if (appConfigInfo.getData().getSP() != null) {
            App.getInstance().setVideoAdSwitch(appConfigInfo.getData().getSP());
        }
        if (appConfigInfo.getData().getSERVERS() != null) {
            JSONObject jb = com.alibaba.fastjson.JSON.parseObject(appConfigInfo.getData().getSERVERS());
            Constants.SERVICE = jb.getString("ip");
            Constants.SERVICE_PORT = jb.getString("port");
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
