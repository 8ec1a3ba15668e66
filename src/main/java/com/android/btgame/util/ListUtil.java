/*
 * Drives a game from its list button to a running emulator. handleAppClick reads the status (from
 * the live AppInfo in running while a download is active, else from the caller's copy) and picks
 * download, pause, install, start or unpack. startDownload registers the AppInfo in running and
 * gives DownloadHelper a GameDownload listener, whose callbacks move the status on and publish it.
 * restoreDownloadState and prepareAppList copy that state onto fresh list objects, and
 * updateAppProgress draws it. startGame and startEmulator build the intents that open
 * MatchGameSettingsUI, EmulatorActivity or an installed emulator app.
 */
package com.android.btgame.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;

import com.android.btgame.activity.MatchGameSettingsUI;
import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.common.DownloadHelper;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.retroactivity.EmulatorActivity;
import com.android.btgame.view.ItemProgress;
import com.oem.zhyxt.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import base.app.core.callback.SuccessCallback;
import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;

/**
 * Downloads, states and starts of the games in the lists. The state of a game is its app status:
 * 1 not started, 2 paused, 3 downloading, 4 downloaded (an APK to install), 5 ready to start,
 * 6 waiting for a free download slot, 7 update, 8 unpacking, 9 failed, 11 found on the device but
 * not loaded yet. Every change is saved with AppInfoDaoHelper and posted as an AppStatusEvent, so
 * each list and the detail page follow the same download.
 */
public class ListUtil {

    /** The games being downloaded, by download URL: the AppInfo the download updates. */
    private static final Map<String, AppInfo> running = Collections.synchronizedMap(new HashMap<String, AppInfo>());

    /**
     * Copies the saved download state of this game (status, progress, id, file) onto appInfo. A
     * download left "downloading" by an earlier run counts as paused.
     */
    public static void restoreDownloadState(AppInfo appInfo, AppInfoDaoHelper daoHelper) {
        // A null appInfo is ignored. The live object of a running download takes priority over the
        // stored row, because progress ticks update it without writing the store.
        if (appInfo == null) return;
        AppInfo live = running.get(appInfo.getDownurl());
        AppInfo saved = live != null ? live : daoHelper.getApp(appInfo.getId());
        if (saved == null) return;
        int status = saved.getAppStatus();
        // Shown as paused so the button offers to continue; a tap then reaches the default branch
        // of handleAppClick and restarts the download.
        if ((status == 3 || status == 6) && !DownloadHelper.isRunning(saved.getDownloadId())) {
            status = 2;
        }
        appInfo.setAppStatus(status);
        appInfo.setProgress(saved.getProgress());
        appInfo.setDownloadId(saved.getDownloadId());
        appInfo.setSavePath(saved.getSavePath());
        // Only download state is copied; the name, URLs and other server fields of appInfo stay as
        // the list delivered them.
        appInfo.mTotalSize = saved.mTotalSize;
        appInfo.mCurrentSize = saved.mCurrentSize;
    }

    /**
     * Readies a list from the server or the store for showing: drops empty entries and gives each
     * game its saved download state.
     */
    public static void prepareAppList(List<AppInfo> apps) {
        if (apps == null) return;
        AppInfoDaoHelper daoHelper = AppInfoDaoHelper.getInstance();
        // An explicit Iterator lets null entries be removed during the loop without a
        // ConcurrentModificationException; the list must be modifiable.
        for (Iterator<AppInfo> it = apps.iterator(); it.hasNext(); ) {
            AppInfo app = it.next();
            if (app == null) {
                it.remove();
            } else {
                restoreDownloadState(app, daoHelper);
            }
        }
    }

    /**
     * My games in name order.
     */
    public static void sort(List<AppInfo> apps) {
        if (apps == null) return;
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                // Compares the GameUtils.trimOrEmpty values with String.compareTo, which orders by
                // UTF-16 code units, not by locale, so "Zelda" sorts before "aero".
                return GameUtils.trimOrEmpty(a.getName()).compareTo(GameUtils.trimOrEmpty(b.getName()));
            }
        });
    }

    /**
     * The tap on a game's download button: starts or resumes the download, pauses a running one,
     * installs a downloaded APK, or starts a ready game. channel, mid and slot go to the click
     * statistics.
     */
    public static void handleAppClick(AppInfo appInfo, Context context, int channel, String mid, String slot) {
        // The live object in running carries callbacks the list copy may not have seen, so the
        // status and download id come from it when present.
        AppInfo live = running.get(appInfo.getDownurl());
        int status = live != null ? live.getAppStatus() : appInfo.getAppStatus();
        int id = live != null ? live.getDownloadId() : appInfo.getDownloadId();
        switch (status) {
            case 3: // 下载中
            case 6: // 等待
                // A waiting or downloading game whose task DownloadHelper no longer runs is
                // started again instead of paused.
                if (DownloadHelper.isRunning(id)) {
                    DownloadHelper.pause(id);
                    // Only the list's copy is set to 2 here. The stored row and the running entry
                    // are updated by GameDownload.onPaused once DownloadHelper reports the pause.
                    appInfo.setAppStatus(2);
                } else {
                    startDownload(appInfo, context, channel, slot, mid, "");
                }
                break;
            case 4: // 已下载
            case 5: // 已安装
                // Statuses 4 and 5 share this branch. APK games go through openApk; emulator games
                // start while their archive exists and are downloaded again if it was deleted.
                if (!appInfo.isIsEmu()) {
                    openApk(appInfo, context, channel, mid, slot);
                } else if (new File(savePath(appInfo)).exists()) {
                    startGame(appInfo, context);
                } else {
                    startDownload(appInfo, context, channel, slot, mid, "");
                }
                break;
            case 8: // 解压中
                break;
            case 7: // 可更新
                // The old archive is deleted before the new download, and the unpacked folder
                // beside it is left in place. savePath returns the stored path when one is set.
                new File(savePath(appInfo)).delete();
                startDownload(appInfo, context, channel, slot, mid, "");
                break;
            case 11: // 未加载: the archive may already be on the device
                // An emulator archive already on disk is finished without the network. onFinished
                // unpacks it on the calling thread and publishes 5 or 9.
                if (appInfo.isIsEmu() && new File(savePath(appInfo)).exists()) {
                    appInfo.setSavePath(savePath(appInfo));
                    new GameDownload(appInfo).onFinished(appInfo.getDownloadId(), new File(savePath(appInfo)));
                    break;
                }
                // else it is downloaded like a new one
            default:
                startDownload(appInfo, context, channel, slot, mid, "");
                break;
        }
    }

    /**
     * An APK game (package getMoniqibaoming()): starts it when installed, else installs the
     * downloaded file, else downloads it.
     */
    private static void openApk(AppInfo appInfo, Context context, int channel, String mid, String slot) {
        String packageName = appInfo.getMoniqibaoming();
        if (PackageUtil.isInstalled(context, packageName)) {
            // Published only on a change, so tapping an installed game does not write the store or
            // post an event every time.
            if (appInfo.getAppStatus() != 5) {
                appInfo.setAppStatus(5);
                publish(appInfo);
            }
            PackageUtil.launchApp(context, packageName);
        } else if (new File(savePath(appInfo)).isFile()) {
            // Reached when the package is not installed but a regular file (isFile, so not a
            // folder) sits at the save path.
            if (appInfo.getAppStatus() != 4) {
                appInfo.setAppStatus(4);
                publish(appInfo);
            }
            PackageUtil.installApk(context, savePath(appInfo));
        } else {
            startDownload(appInfo, context, channel, slot, mid, "");
        }
    }

    /**
     * Queues the download of a game into its folder: an emulator game's archive into
     * OEM_jieji_game/<type>/<sourceurl>/, an APK into OEM_jieji_game/apk/.
     */
    public static void startDownload(AppInfo appInfo, Context context, int channel, String slot, String mid, String page) {
        // The click is reported before anything else, even if the download later fails.
        CacheUtil.reportEvent(channel, appInfo.getId(), slot, mid, page);
        String path = savePath(appInfo);
        appInfo.setSavePath(path);
        // Status 6 is published before DownloadHelper.start, so every list shows the waiting state
        // at once; onStart later moves it to 3.
        appInfo.setAppStatus(6);
        // Keyed by the relative download URL; starting the same game again replaces the entry with
        // this object.
        running.put(appInfo.getDownurl(), appInfo);
        publish(appInfo);
        String url = GameUtils.getFullUrl(Constants.URL_BASE_HOST, appInfo.getDownurl());
        // handleAppClick pauses and restoreDownloadState checks this id, so it is stored on the
        // same object that sits in running. The stored row gets the id at the next publish, e.g.
        // in onStart.
        appInfo.setDownloadId(DownloadHelper.start(url, path, new GameDownload(appInfo)));
    }

    /**
     * Where a game's download is saved.
     */
    static String savePath(AppInfo appInfo) {
        // A path already set by startDownload or restoreDownloadState takes priority, so later
        // calls find the file the download went to.
        if (!GameUtils.isEmpty(appInfo.getSavePath())) {
            return appInfo.getSavePath();
        }
        if (!appInfo.isIsEmu()) {
            return GameUtils.getApkPath(appInfo.getDownurl(), "");
        }
        String url = GameUtils.trimOrEmpty(appInfo.getDownurl());
        // The ending check is case-sensitive. Example: a downurl ending ".z64" with sourceurl
        // mario gives <game dir>/mario.z64. Any other ending, including none, gets .zip and is
        // therefore unpacked when it finishes.
        String ext = url.endsWith(".n64") ? ".n64" : url.endsWith(".z64") ? ".z64" : ".zip";
        return GameUtils.getGameFilePath(appInfo.getMoniqileixing(), appInfo.getSourceurl())
                + File.separator + appInfo.getSourceurl() + ext;
    }

    private static void publish(AppInfo appInfo) {
        // The store is written before the event is posted, so a list rebuilt in response reads the
        // new state through restoreDownloadState.
        AppInfoDaoHelper.getInstance().saveApp(appInfo);
        BusHelper.post(new AppStatusEvent(appInfo));
    }

    /**
     * Follows one game's download: status, progress, speed (KB/s) and sizes on its AppInfo. A
     * finished archive is unpacked next to itself, into a folder of the same name.
     */
    private static class GameDownload implements DownloadHelper.DownloadListener {
        /**
         * The same instance that sits in running; its changes are what handleAppClick and
         * restoreDownloadState see.
         */
        private final AppInfo appInfo;

        GameDownload(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public void onStart(int id) {
            appInfo.setAppStatus(3);
            publish(appInfo);
        }

        @Override
        public void onProgress(int id, long current, long total, long speed) {
            // Progress ticks update the object and post an event but skip the store write, so the
            // stored progress lags until the next publish.
            appInfo.setAppStatus(3);
            appInfo.mCurrentSize = current;
            appInfo.mTotalSize = total;
            // Bytes per second to whole KB/s, truncated: 153600 B/s gives 150.
            appInfo.speed = (int) (speed / 1024);
            // Percent as a float: 512 of 2048 bytes gives 25.0. An unknown total of 0 or less
            // shows 0 instead of dividing by zero.
            appInfo.setProgress(total > 0 ? current * 100f / total : 0);
            BusHelper.post(new AppStatusEvent(appInfo));
        }

        @Override
        public void onFinished(int id, File file) {
            appInfo.setProgress(100);
            if (!appInfo.isIsEmu()) {
                appInfo.setAppStatus(4);
            } else if (file.getName().endsWith(".zip")) {
                // Status 8 is published before unpacking, so the buttons show the unpacking state
                // while ZipUtil runs on this callback's thread.
                appInfo.setAppStatus(8);
                publish(appInfo);
                // Drops the ".zip" suffix: …/mario.zip unpacks into …/mario, the folder gamePath
                // later searches.
                String dir = file.getPath().substring(0, file.getPath().length() - 4);
                try {
                    ZipUtil.unzip(file, dir);
                    appInfo.setAppStatus(5);
                } catch (IOException e) {
                    // On an unpack error, GameUtils.deleteUnzippedDir receives the archive path
                    // and the game is marked failed with 9.
                    GameUtils.deleteUnzippedDir(file.getPath());
                    appInfo.setAppStatus(9);
                }
            } else {
                appInfo.setAppStatus(5);
            }
            // Removed from running before the final publish, so later readers fall back to the
            // stored row, which publish writes next.
            running.remove(appInfo.getDownurl());
            publish(appInfo);
        }

        @Override
        public void onPaused(int id) {
            // Leaving running makes restoreDownloadState and handleAppClick use the stored paused
            // row from now on.
            running.remove(appInfo.getDownurl());
            appInfo.setAppStatus(2);
            publish(appInfo);
        }

        @Override
        public void onFailed(int id, String reason) {
            Logger.debug("download failed " + appInfo.getDownurl() + ": " + reason);
            running.remove(appInfo.getDownurl());
            appInfo.setAppStatus(9);
            publish(appInfo);
        }
    }

    /**
     * Draws a game's state on its button in a list.
     */
    public static void updateAppProgress(int status, float progress, ItemProgress bar, AppInfo appInfo) {
        if (bar == null) return;
        Resources res = App.getInstance().getResources();
        // H5 games are always drawn as ready to start, whatever status was passed.
        if (appInfo != null && appInfo.isIsh5()) {
            status = 5;
        }
        // Colour and background are reset first, so a bar last drawn as ready does not keep the
        // completed style for another state.
        bar.setFontColor(res.getColor(R.color.item_progress_text_color));
        bar.setBackground(res.getDrawable(R.drawable.item_progress_normal));
        // The passed progress is set for every state; status 4 overrides it with 100.
        bar.setProgress(progress);
        switch (status) {
            case 2:
                bar.setText(res.getString(R.string.download_continue));
                break;
            case 3:
                bar.setDownloadProgress(progress, "");
                break;
            case 4:
                bar.setProgress(100);
                bar.setText(res.getString(R.string.download_install));
                break;
            case 5:
                bar.setFontColor(res.getColor(R.color.item_progress_end_text_color));
                bar.setBackground(res.getDrawable(R.drawable.item_progress_complete));
                bar.setText(res.getString(R.string.download_qidong));
                break;
            case 6:
                bar.setText("等待..");
                break;
            case 7:
                bar.setText("更新");
                break;
            case 8:
                bar.setText("解压中");
                break;
            case 9:
                bar.setText("失败");
                break;
            default:
                // Covers 1, 11 and any unknown value: "continue" once some progress exists,
                // "start" otherwise.
                bar.setText(res.getString(progress > 0 ? R.string.download_continue : R.string.download_start));
                break;
        }
    }

    /**
     * Fetches a game's emulator (its core, or for nds/n64 without a core its app) from the
     * server into path. A .zip is unpacked into its folder; the version is saved under the
     * emulator's package name once it is there.
     */
    public static void downloadEmu(AppInfo appInfo, Context context, String path) {
        downloadEmu(appInfo, context, path, null);
    }

    public static void downloadEmu(final AppInfo appInfo, Context context, final String path, final SuccessCallback callback) {
        // Without a target path or an emulator URL nothing happens, and the optional callback is
        // never called.
        if (path == null || GameUtils.isEmpty(appInfo.getMoniqiurl())) return;
        // The application context is kept because the download callbacks may outlive the calling
        // activity.
        final Context appContext = context.getApplicationContext();
        String url = GameUtils.getFullUrl(Constants.URL_BASE_HOST, appInfo.getMoniqiurl());
        DownloadHelper.start(url, path, new DownloadHelper.DownloadListener() {
            @Override
            public void onStart(int id) {
            }

            @Override
            public void onProgress(int id, long current, long total, long speed) {
            }

            @Override
            public void onFinished(int id, File file) {
                try {
                    // isApkEmulator is checked first, so for nds or n64 without a core the file at
                    // path is installed as an APK, whatever its name.
                    if (isApkEmulator(appInfo)) {
                        PackageUtil.installApk(appContext, path);
                    } else if (path.endsWith(".zip")) {
                        // A core archive unpacks into the folder that holds it and is then
                        // deleted; any other file is kept as downloaded.
                        ZipUtil.unzip(file, file.getParent());
                        file.delete();
                    }
                    // Saved only after the install was requested or the unpack succeeded; an
                    // unpack IOException skips both this and the callback.
                    UserPrefs.saveEmuInfo(appContext, appInfo.getMoniqibaoming(), appInfo.getMoniqibanbenhao());
                    if (callback != null) {
                        // Posted to the main thread, because onFinished may run on a download
                        // thread.
                        App.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                } catch (IOException e) {
                    Logger.debug("emulator unpack failed " + path + ": " + e);
                }
            }

            @Override
            public void onPaused(int id) {
            }

            @Override
            public void onFailed(int id, String reason) {
                // Failures are only logged, and the callback is not called.
                Logger.debug("emulator download failed " + path + ": " + reason);
            }
        });
    }

    /** nds and n64 games run in an emulator app unless they come with a core ("so"). */
    static boolean isApkEmulator(AppInfo appInfo) {
        // Example: type "n64" with isext "so" uses a core; "n64" with any other isext, or null,
        // needs an emulator app.
        return ("nds".equals(appInfo.getMoniqileixing()) || "n64".equals(appInfo.getMoniqileixing()))
                && !"so".equals(appInfo.getIsext());
    }

    /**
     * Opens the settings screen of a ready game, from where it starts. It gets the core, the
     * game file and the key layout.
     */
    public static void startGame(AppInfo appInfo, Context context) {
        String type = appInfo.getMoniqileixing();
        String libPath;
        // For an emulator app the library path is its package name; startEmulator recognises it by
        // the absence of '/'.
        if (isApkEmulator(appInfo)) {
            libPath = appInfo.getMoniqibaoming();
        } else if (GameUtils.isEmuReady(context, appInfo)) {
            libPath = GameUtils.getEmuLibDir(appInfo.getMoniqibaoming(), appInfo);
        } else {
            // A core that is not ready stops the start with a toast.
            ToastUtil.show(context, "模拟器下载中，请稍候");
            return;
        }
        String flat = Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT
                + File.separator + "flat" + File.separator;
        // nds, sfc and fba get their own key file, e.g. fba uses …/flat/retropad-fba.cfg; every
        // other type shares retropad.cfg.
        String pad = "nds".equals(type) || "sfc".equals(type) || "fba".equals(type)
                ? flat + "retropad-" + type + ".cfg" : flat + "retropad.cfg";
        Intent intent = new Intent(context, MatchGameSettingsUI.class);
        intent.putExtra("libpath", libPath);
        intent.putExtra("gamepath", gamePath(appInfo));
        intent.putExtra("pad", pad);
        intent.putExtra("game_id", appInfo.getId());
        intent.putExtra("game_name", appInfo.getSourceurl());
        intent.putExtra("game", appInfo.getName());
        intent.putExtra("emuType", type);
        intent.putExtra("isPresskey", false);
        // Network play is offered only for games run by a core.
        intent.putExtra("isNetwork", !isApkEmulator(appInfo));
        start(context, intent);
    }

    /**
     * The game file the emulator loads: the first file of the unpacked folder, else the archive.
     */
    static String gamePath(AppInfo appInfo) {
        String archive = savePath(appInfo);
        // The folder is the archive path without its extension, e.g. …/mario.zip gives …/mario.
        // The path must contain a '.', or lastIndexOf gives -1 and substring throws.
        File[] files = new File(archive.substring(0, archive.lastIndexOf('.'))).listFiles();
        if (files != null && files.length > 0) {
            // Sorted so that "first" means the lowest path by File.compareTo, which makes the
            // choice the same on every run; sub-folders are skipped.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) return file.getPath();
            }
        }
        return archive;
    }

    /**
     * Starts the emulator with a core and a game, the key layout and the cheats, and the netplay
     * settings GameLauncher holds. A libPath without '/' names an installed emulator app.
     */
    public static void startEmulator(String libPath, String gamePath, Context context, String pad, String cheatPath) {
        Intent intent;
        // A null libPath falls through to EmulatorActivity.
        if (libPath != null && !libPath.contains("/")) {
            // Null when the app is not installed or has no launcher activity.
            intent = context.getPackageManager().getLaunchIntentForPackage(libPath);
            if (intent == null) {
                ToastUtil.show(context, "模拟器未安装");
                return;
            }
        } else {
            intent = new Intent(context, EmulatorActivity.class);
        }
        intent.putExtra("libpath", libPath);
        intent.putExtra("gamepath", gamePath);
        intent.putExtra("pad", pad);
        intent.putExtra("cheat", cheatPath);
        // The netplay extras are whatever GameLauncher last stored. setNetplayInfo must run before
        // a network game, and init before a local one, or stale values are sent.
        GameLauncher.putNetplayInfo(intent);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
