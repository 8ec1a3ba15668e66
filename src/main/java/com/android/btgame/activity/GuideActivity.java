/*
 * Boot screen whose steps run in helper classes created with this activity: GuideStorageListener,
 * GuideHandler, GuideStartRunnable, GuideStringCallback, UpdateCheckCallback and
 * UpdateCacheRunnable. Hosts from a config are saved to UserPrefs, then App reloads the saved
 * hosts and ApiClient is rebuilt, so later requests use them. Both onNoUpdate and onUpdateSkipped
 * send empty message 0 to the handler.
 */
package com.android.btgame.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.app.App;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.common.ExecutorHolder.TaskExecutor;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.model.ConfigInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.PermissionUtil;
import com.android.btgame.util.StringCodec;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.UpdateDialog;
import com.oem.zhyxt.R;

/**
 * The launcher. It asks for storage (GuideStorageListener prepares the folders and reads the
 * files other apps leave), applies the built-in and remote host config, checks for an update,
 * and then GuideHandler routes to the first-run guide or the main screen.
 */
public class GuideActivity extends BaseActivity {

    /** How long the start screen shows before the config is applied. */
    static final int START_DELAY = 1000;

    @BindView(R.id.tv_close_banner)
    TextView tvCloseBanner;

    GuideHandler handler;
    GuideStartRunnable startRunnable;
    StringCodec cipher = new StringCodec();
    Context appContext;
    AppInfoDaoHelper appInfoDaoHelper;
    UpdateDialog updateDialog;

    /** Set from the records other apps leave: a game to start, or an error to show. */
    AppInfo appInfo;
    String appName;
    String errorFlag;
    String apkUrl;
    String packName;
    String launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind run before super.onCreate, so tvCloseBanner is bound
        // and BaseActivity's lookups find this layout's views before initView runs.
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        appContext = getApplicationContext();
        handler = new GuideHandler(this);
        startRunnable = new GuideStartRunnable(this);
        // Permissions are requested from initView, so the rest of the start depends on what
        // GuideStorageListener receives.
        PermissionUtil.request(this, new GuideStorageListener(this),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionUtil, which issued the request made in initView.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    final void scheduleStart() {
        // The same startRunnable instance is posted each time, so calling this twice queues it
        // twice.
        handler.postDelayed(startRunnable, START_DELAY);
    }

    /** A built-in config; one that does not parse changes nothing. */
    final void applyConfig(String config) {
        // save is false, so a built-in config never overwrites the cached server copy.
        parseConfig(config, false);
    }

    /** The remote config, and at the same time the update check, which then routes on. */
    final void requestConfig() {
        ApiClient.getInstance(this).getHostConfig(new GuideStringCallback(this));
        // The version code goes out as a decimal string, so 12 becomes "12".
        ApiClient.getInstance(this).checkUpdate(new UpdateCheckCallback(this), "" + GameUtils.getVersionCode(this));
    }

    /**
     * Applies the hosts of a config ({appHost, dataHost}) that start with "http", saved as the app's
     * hosts; a config from the server is also kept as the cache.
     */
    final void parseConfig(String json, boolean save) {
        ConfigInfo config = JsonUtil.parseObject(json, ConfigInfo.class);
        // If parsing yields null, hosts, ApiClient and the cache are all left untouched.
        if (config == null) {
            return;
        }
        // Each host is checked on its own: an empty or non-http value keeps the saved one while
        // the other may still change, and an https value passes because it starts with http.
        if (!TextUtils.isEmpty(config.getAppHost()) && config.getAppHost().startsWith("http")) {
            UserPrefs.saveHost(appContext, config.getAppHost());
        }
        if (!TextUtils.isEmpty(config.getDataHost()) && config.getDataHost().startsWith("http")) {
            UserPrefs.saveDataHost(appContext, config.getDataHost());
        }
        // Runs even when neither host changed, so App and ApiClient are refreshed on every parsed
        // config.
        App.applySavedHosts(appContext);
        ApiClient.rebuild();
        if (save) {
            // Only the raw json string is cached, and only after the hosts were applied.
            UserPrefs.saveConfigCache(appContext, json);
        }
    }

    /** No config from the server and none kept: the saved hosts stay in use. */
    final void onConfigFailed() {
        // Only a toast is shown here; no host or cache is changed.
        ToastUtil.show(this, "网络连接失败，请检查网络");
    }

    /** Up to date: an update APK downloaded before is deleted, then the guide routes on. */
    final void onNoUpdate() {
        // The cleanup runs on the task executor while the message is sent at once, so routing
        // doesn't wait for the deletion.
        TaskExecutor.getInstance().execute(new UpdateCacheRunnable(this));
        handler.sendEmptyMessage(0);
    }

    final void onUpdateSkipped() {
        handler.sendEmptyMessage(0);
    }
}
