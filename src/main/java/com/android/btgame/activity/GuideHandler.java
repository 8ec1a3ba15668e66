/*
 * Main-thread handler for GuideActivity. On message 0 it cancels any pending start and chooses the
 * next screen from state the activity filled in earlier. An error flag of "1" sends the stored app
 * details to MainActivity. A single-game record goes to MainActivity, or, when the game folder
 * exists, waits for GuideSingleGameCallback. An unfinished guide goes to GuideDownActivity, either
 * directly or through GuideDataCallback. Otherwise MainActivity opens plainly.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.GameUtils;

class GuideHandler extends Handler {
    final GuideActivity activity;

    GuideHandler(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 leaves the guide screen for the next activity
        if (msg.what == 0) {
            // Removing the start runnable and any queued message 0 keeps a second message from
            // launching the next screen twice.
            if (activity.startRunnable != null) {
                activity.handler.removeCallbacks(activity.startRunnable);
                activity.handler.removeMessages(0);
            }
            Intent intent;
            // GuideStorageListener sets errorFlag to "1" when the error record file exists, so
            // this branch takes priority over a single-game record.
            if (activity.errorFlag != null && activity.errorFlag.equals("1")) {
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("appinfo", activity.appInfo);
                intent.putExtra("apkurl", activity.apkUrl);
                intent.putExtra("packName", activity.packName);
                intent.putExtra("start_type", 5);
                intent.putExtra("appName", activity.appName);
                intent.putExtra("luncher", activity.launcher);
                activity.startActivity(intent);
                activity.finish();
            } else if (activity.appInfo != null) {
                // If the game folder exists, the server is asked about the game names in it, and
                // GuideSingleGameCallback decides the next screen.
                if (Environment.getExternalStoragePublicDirectory("OEM_fba_game").exists()) {
                    ApiClient.getInstance(activity).queryGames(new GuideSingleGameCallback(this),
                            GameUtils.listPendingGameNames(Environment.getExternalStoragePublicDirectory("OEM_fba_game")));
                } else {
                    intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("appinfo", activity.appInfo);
                    intent.putExtra("start_type", 5);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (!UserPrefs.isGuideFinished(App.getContext())) {
                if (Environment.getExternalStoragePublicDirectory("OEM_fba_game").exists()) {
                    ApiClient.getInstance(activity).queryGames(new GuideDataCallback(this),
                            GameUtils.listPendingGameNames(Environment.getExternalStoragePublicDirectory("OEM_fba_game")));
                } else {
                    intent = new Intent(activity, GuideDownActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                // The guide is already finished and nothing is pending, so MainActivity opens with
                // no extras.
                intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
