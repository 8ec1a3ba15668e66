/*
 * Exercises the pre-game settings screen for game 1001. Before each test it fetches the game's
 * info from the test server, records the game's emulator core as installed and writes a one-byte
 * ROM at the unpacked path. open starts the game through ListUtil, builds the intent that was
 * started into a real activity, and waits until the cheats have loaded or the no-cheats panel
 * shows. Tests then check the cheat file written and the emulator launch, cheats kept from an
 * earlier online visit, the login gate before online play, and closing after an outside start.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.btgame.JobTest;
import com.android.btgame.activity.netui.RoomListUI;
import com.android.btgame.common.Constants;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.retroactivity.EmulatorActivity;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.oem.zhyxt.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MatchGameSettingsUITest extends JobTest {

    private AppInfo game;

    @Before
    public void readyGame() throws Exception {
        // Marks external storage as mounted before any game path is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final AppInfo[] found = new AppInfo[1];
        // The reply arrives asynchronously, so its data field, parsed as an AppInfo, goes into a
        // one-slot array that the test waits on.
        ApiClient.getInstance(context).getGameInfo(new ApiCallback<String>() {
            @Override
            public void onSuccess(String reply) {
                found[0] = JsonUtil.parseObject(JSON.parseObject(reply).getString("data"), AppInfo.class);
            }
        }, "1001");
        waitFor(() -> found[0] != null);
        game = found[0];
        // the core and the unpacked game are on the device
        UserPrefs.saveEmuInfo(context, game.getMoniqibaoming(), game.getMoniqibanbenhao());
        // The content is a single byte because only the file's existence at this path is needed.
        File rom = new File(GameUtils.getGameFilePath("fba", "xjqw"), "xjqw/xjqw.bin");
        rom.getParentFile().mkdirs();
        Files.write(rom.toPath(), new byte[]{1});
    }

    /** The settings screen as the game's start opens it, with its cheats from the server shown. */
    private MatchGameSettingsUI open() throws Exception {
        // The intent startGame queued is taken from the application queue and opened as a real
        // activity.
        ListUtil.startGame(game, context);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MatchGameSettingsUI ui = Robolectric.buildActivity(MatchGameSettingsUI.class, intent).setup().get();
        // Two is the number of cheats the test server gives this game; either that or the empty
        // panel ends the wait.
        waitFor(() -> ui.cheatCheckBoxes.size() == 2 || ui.noCheatsLayout.getVisibility() == View.VISIBLE);
        return ui;
    }

    @Test
    public void checkedCheatsAreWrittenAndTheGameStartsWithTheChosenKeys() throws Exception {
        MatchGameSettingsUI ui = open();
        // The first match banner's title loads from the server, and tapping it opens a subject
        // page.
        waitFor(() -> "街机回忆".equals(((TextView) ui.findViewById(R.id.tv_match1_title)).getText().toString()));
        ui.findViewById(R.id.rl_match1).performClick();
        assertEquals(SubjectContentActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
        LinearLayout rows = ui.findViewById(R.id.ll_cheats);
        assertEquals("无限血量", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_cheats_name)).getText().toString());
        // Checks every cheat, then the joystick key option, and only then starts the game.
        for (CheckBox box : ui.cheatCheckBoxes) {
            box.performClick();
        }
        ui.findViewById(R.id.cb_preedkey_yaogan).performClick();
        ui.findViewById(R.id.start_game_iv).performClick();

        File cht = new File(GameUtils.getGameFilePath("fba", "xjqw"), "xjqw/xjqw.cht");
        String written = new String(Files.readAllBytes(cht.toPath()), StandardCharsets.UTF_8);
        // The .cht file beside the ROM lists each checked cheat's address and value by index and
        // ends with the count, so two checked cheats end it with cheats =2.
        assertTrue(written.contains("cheat0_address = \"0x0010A4\"") && written.contains("cheat1_value = \"0x03\""));
        assertTrue(written.endsWith("cheats =2"));
        Intent launch = shadowOf(ui).getNextStartedActivity();
        assertEquals(EmulatorActivity.class.getName(), launch.getComponent().getClassName());
        // The launch carries the path of the cheat file just written and the pad config for the
        // joystick layout chosen.
        assertEquals(cht.getPath(), launch.getStringExtra("cheat"));
        assertTrue(launch.getStringExtra("pad").endsWith(".flat/flat/retropad-fba-yuan.cfg"));
    }

    @Test
    public void offlineTheCheatsComeFromTheLastVisit() throws Exception {
        // The first open runs online and leaves the cheats behind; with no active network the
        // second open must still show both, with the empty panel hidden.
        open();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MatchGameSettingsUI ui = open();
        assertEquals(2, ui.cheatCheckBoxes.size());
        assertEquals(View.GONE, ui.noCheatsLayout.getVisibility());
    }

    @Test
    public void onlinePlayOpensTheRoomListForALoggedInPlayer() throws Exception {
        MatchGameSettingsUI ui = open();
        ui.findViewById(R.id.networking_iv).performClick();
        // With no saved login, online play sends the player to the login screen first.
        assertEquals(LoginActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());

        // A login record holding only a username is enough for the room list to open.
        UserPrefs.saveLoginInfo(context, "{\"data\":{\"username\":\"p\"}}");
        ui.findViewById(R.id.networking_iv).performClick();
        Intent rooms = shadowOf(ui).getNextStartedActivity();
        assertEquals(RoomListUI.class.getName(), rooms.getComponent().getClassName());
        assertEquals("1001", rooms.getStringExtra("gameid"));
        assertEquals("星际拳王", rooms.getStringExtra("game_name"));
    }

    @Test
    public void closingAfterAnOutsideStartGoesToTheMainScreen() throws Exception {
        MatchGameSettingsUI ui = open();
        // START_FLAGS is a shared static. Setting it to 1 marks an outside start, and closing must
        // clear it to empty so later tests do not see it.
        Constants.START_FLAGS = "1";
        ui.findViewById(R.id.close_iv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ui.isFinishing());
        assertEquals("", Constants.START_FLAGS);
    }
}
