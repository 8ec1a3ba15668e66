/*
 * Applies the game config reply to the app-wide App instance (contact url and video ad switch) and
 * to MatchGameSettingsUI's networkStatus, then starts loading the cheat list. A successful reply
 * and an error both lead to loading cheats, through the same network-type check. onSuccess reads
 * resultBean.getData() several times and expects it to be non-null.
 */
package com.android.btgame.activity;

import com.android.btgame.app.App;
import com.android.btgame.model.AppConfigInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.DeviceUtil;

class MatchGameConfigCallback extends ApiCallback<AppConfigInfo> {
    final MatchGameSettingsUI settingsUi;
    MatchGameConfigCallback(MatchGameSettingsUI settingsUi) {
        this.settingsUi = settingsUi;
    }

    @Override
    public void onSuccess(AppConfigInfo resultBean) {
        // A missing contact is stored as an empty string, while a missing SP value keeps the one
        // already stored.
        if (resultBean.getData().getLXWM()==null){
            App.getInstance().setContactUrl("");
        }else {
            App.getInstance().setContactUrl(resultBean.getData().getLXWM());
        }
        if(resultBean.getData().getSP()!=null){
            App.getInstance().setVideoAdSwitch(resultBean.getData().getSP());
        }
        // Network type "-1" loads cheats from the cache; otherwise they are fetched. onError does
        // the same, so cheats load however the config call ends.
        if(DeviceUtil.getNetworkType().equals("-1")){
            settingsUi.loadCachedCheats();
        }else{
            settingsUi.fetchCheatList();
        }
        if(resultBean.getData().getISSERVERSPLAY()!=null){
            // Set only when the server sends a value; otherwise the previous status stays.
            settingsUi.networkStatus=resultBean.getData().getISSERVERSPLAY();
        }

    }

    @Override
    public void onError(String error) {
       // Without a config, the contact url, the ad switch and networkStatus keep their earlier
       // values, and only the cheats are loaded.
       if(DeviceUtil.getNetworkType().equals("-1")){
           settingsUi.loadCachedCheats();
       }else{
           settingsUi.fetchCheatList();
       }
    }
}
