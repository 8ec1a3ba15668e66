/*
 * Checks the three screens that other apps or the system open with an intent. DanbaoStartIntent
 * receives a server URL and a game, AppStartIntentUI receives a game name it cannot find, and
 * ReceiverIntentUI receives a freshly installed package and its launch class. Each test builds the
 * activity from that intent through Robolectric. It then reads the intent the activity started
 * next, the dialog it showed, or whether it is finishing.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.SimulatorInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.DeviceStorageShadow;
import com.android.btgame.util.GameUtils;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@Config(shadows = DeviceStorageShadow.class)
public class OutsideStartTest extends JobTest {

    @Test
    public void aStartWithAServerOpensTheGamesMatchSettingsAgainstThatServer() throws Exception {
        // The base host is set before the client is rebuilt, so the client starts out pointed at
        // this host rather than at the test's server.
        Constants.URL_BASE_HOST = "http://www.123.com";
        ApiClient.rebuild();
        AppInfo game = new AppInfo();
        game.setId("1001");
        game.setName("星际拳王");
        game.setSourceurl("xjqw");
        game.setIsEmu(true);
        game.setMoniqileixing("fba");
        game.setMoniqibaoming("fba_libretro.so");
        game.setMoniqibanbenhao("3");
        game.setEmuname("fba_libretro.so");
        game.setIsext("so");
        // Mounts external storage so getEmuLibDir resolves. Then it puts the fba core file in
        // place and records version 3 for it before the start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // createNewFile returns false when the file already exists, so this assertion also catches
        // a core file left over from earlier state.
        assertTrue(new File(GameUtils.getEmuLibDir("fba_libretro.so", game)).createNewFile());
        UserPrefs.saveEmuInfo(context, "fba_libretro.so", "3");

        // The extras are netUrl, which is the test server's URL, and appinfo, which is the game
        // object built above.
        Intent start = new Intent(context, DanbaoStartIntent.class).putExtra("netUrl", server.url()).putExtra("appinfo", game);
        DanbaoStartIntent outside = Robolectric.buildActivity(DanbaoStartIntent.class, start).setup().get();

        // getNextStartedActivity hands back the intent that the activity started and removes it
        // from the queue.
        Intent settings = shadowOf(outside).getNextStartedActivity();
        assertEquals(MatchGameSettingsUI.class.getName(), settings.getComponent().getClassName());
        assertEquals("1001", settings.getStringExtra("game_id"));
        assertTrue(outside.isFinishing());
        // A one-element array lets the anonymous callback store its result in a local variable
        // that must be effectively final. The reply only has to arrive to show that the client now
        // reaches the server given in netUrl.
        SimulatorInfo[] reply = new SimulatorInfo[1];
        ApiClient.getInstance(context).getSimulatorInfo(new ApiCallback<SimulatorInfo>() {
            @Override
            public void onSuccess(SimulatorInfo info) {
                reply[0] = info;
            }
        });
        waitFor(() -> reply[0] != null);
    }

    @Test
    public void aGameThatIsNotThereIsToldAndClosingTheTipClosesTheScreen() throws Exception {
        // Only appName is passed. The tip text must contain that same name.
        Intent start = new Intent(context, AppStartIntentUI.class).putExtra("appName", "星际拳王");
        AppStartIntentUI screen = Robolectric.buildActivity(AppStartIntentUI.class, start).setup().get();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.message_dialog_text)).getText().toString().contains("星际拳王"));
        tip.findViewById(R.id.message_dialog_ok).performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void afterAnInstallTheNamedActivityOfTheAppStarts() {
        // The extra keys packName and luncher are spelled exactly as the screen reads them.
        Intent start = new Intent(context, ReceiverIntentUI.class).putExtra("packName", "com.dsemu.drasticcn")
                .putExtra("luncher", "com.dsemu.drasticcn.MainActivity");
        ReceiverIntentUI screen = Robolectric.buildActivity(ReceiverIntentUI.class, start).setup().get();

        Intent launch = shadowOf(screen).getNextStartedActivity();
        // The started component must be exactly the package plus the class named by luncher.
        assertEquals(new ComponentName("com.dsemu.drasticcn", "com.dsemu.drasticcn.MainActivity"), launch.getComponent());
        assertTrue(screen.isFinishing());
    }
}
