/*
 * Starts a game directly from the intent, with no UI of its own. It takes a server host and an
 * AppInfo from the extras and points Constants.URL_BASE_HOST at that host. ApiClient is rebuilt
 * after that change so later requests use the new host. START_FLAGS is set to "1" and the game is
 * launched before the activity finishes.
 */
package com.android.btgame.activity;

import android.os.Bundle;

import com.android.btgame.common.Constants;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ListUtil;

public class DanbaoStartIntent extends BaseActivity {

    private String netUrl;
    private AppInfo appInfo;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must exist and hold "netUrl" and "appinfo"; getExtras can return null.
        Bundle bundle = getIntent().getExtras();
        netUrl = bundle.getString("netUrl");
        Constants.URL_BASE_HOST = netUrl;
        // Must come after URL_BASE_HOST is set so that the rebuilt client picks up the new host.
        ApiClient.rebuild();
        Constants.START_FLAGS = "1";
        appInfo = (AppInfo) bundle.getSerializable("appinfo");
        ListUtil.startGame(appInfo, this);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }
}
