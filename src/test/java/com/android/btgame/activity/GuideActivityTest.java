/*
 * Tests the start screen. It asks for storage permission and waits its start delay. It then saves
 * the server host and config, may show an update dialog, reads and deletes records left on shared
 * storage, and finally opens either the first-run game guide or the main screen and finishes.
 * launch() answers the permission prompt and advances the main looper by the start delay. next()
 * polls for the first started intent that names a component. The AndroidEnvironment shadow is
 * installed for every test here.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.android.btgame.AndroidEnvironment;
import com.android.btgame.JobTest;
import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.GameUtils;
import com.oem.zhyxt.R;

import app.event.bus.core.BusHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@Config(shadows = AndroidEnvironment.class)
public class GuideActivityTest extends JobTest {

    /** Launches the guide, answers its storage prompt and lets the start delay pass. */
    private GuideActivity launch(boolean grant) {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide must have asked during setup; the answer reuses its request code and
        // permission list.
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED, so only the denied case needs
        // filling.
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) {
            // Granting in the application shadow as well makes later permission checks pass, not
            // just the callback's results.
            shadowOf(guide.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Advances the main looper's clock by exactly the start delay, so the delayed start runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GuideActivity.START_DELAY));
        return guide;
    }

    private Intent next(GuideActivity guide) throws Exception {
        Intent[] next = new Intent[1];
        // Intents with no component are skipped until one names a screen; the array lets the
        // lambda hand the intent back.
        waitFor(() -> (next[0] = shadowOf(guide).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertTrue(guide.isFinishing());
        return next[0];
    }

    @Test
    public void firstStartMakesTheFoldersTakesTheServersHostsAndOpensTheFirstRunGuide() throws Exception {
        Intent next = next(launch(true));

        assertEquals(GuideDownActivity.class.getName(), next.getComponent().getClassName());
        // A storage grant makes the emulator folders, checked here through one of them.
        assertTrue(Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP).isDirectory());
        waitFor(() -> UserPrefs.getConfigCache(context) != null);
        // The host saved for later requests becomes the test server's url.
        assertEquals(server.url(), UserPrefs.getHost(context));
    }

    @Test
    public void laterStartsGoStraightToTheMainScreen() throws Exception {
        // Marking the main screen as started before makes this a later start.
        UserPrefs.setMainStarted(context, true);

        assertEquals(MainActivity.class.getName(), next(launch(true)).getComponent().getClassName());
    }

    /**
     * Writes the text as UTF-8 to a file under the public storage root, making its parent folders
     * first, and returns the file.
     */
    private File record(String path, String text) throws Exception {
        File record = Environment.getExternalStoragePublicDirectory(path);
        record.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(record)) {
            out.write(text.getBytes("UTF-8"));
        }
        return record;
    }

    @Test
    public void theRecordsOtherAppsLeaveAreReadOnceAndHandedToTheMainScreen() throws Exception {
        // A JSON game record and an error record holding a game name, written where other apps
        // leave them.
        File game = record(Constants.ROOT_DIR_XML_SINGLE,
                "{\"id\":\"1001\",\"moniqileixing\":\"fba\",\"moniqibaoming\":\"com.emu.fba\",\"moniqibanbenhao\":\"3\"}");
        File error = record(Constants.ROOT_DIR_XML_ERROR, "星际拳王");

        Intent next = next(launch(true));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is started in mode 5 with the error record's game name and the game
        // parsed from the JSON. The record's emulator version is saved under its package, and both
        // files are deleted so they are read only once.
        assertEquals(5, next.getIntExtra("start_type", 0));
        assertEquals("星际拳王", next.getStringExtra("appName"));
        assertEquals("1001", ((AppInfo) next.getSerializableExtra("appinfo")).getId());
        assertEquals("3", UserPrefs.getEmuVersion(context, "com.emu.fba"));
        assertFalse(game.exists() || error.exists());
    }

    @Test
    public void aCutGameRecordIsDroppedAndTheGuideGoesOn() throws Exception {
        // This record is cut off mid-JSON, so it cannot be parsed; it is still deleted and the
        // guide goes on.
        File game = record(Constants.ROOT_DIR_XML_SINGLE, "{\"id\":\"10");

        assertEquals(GuideDownActivity.class.getName(), next(launch(true)).getComponent().getClassName());
        assertFalse(game.exists());
    }

    @Test
    public void gamesLeftInTheOldFolderAreRecordedAsNotLoadedAndTheFolderCleared() throws Exception {
        // A zip left in the old folder layout must be recorded as game 1001 with status 11, and
        // the whole old folder removed.
        File old = Environment.getExternalStoragePublicDirectory("OEM_fba_game");
        record("OEM_fba_game/fba/xjqw/xjqw.zip", "");

        Intent next = next(launch(true));

        assertEquals(GuideDownActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", AppInfoDaoHelper.getInstance().getAppByStatus(11).get(0).getId());
        assertFalse(old.exists());
    }

    @Test
    public void deniedStorageAndNoKnownServerStillGoOnWithoutRequests() throws Exception {
        // An empty saved host plus a base host other than the test server, with storage denied as
        // well. No folders are made and no config is cached, yet the guide still moves on.
        UserPrefs.saveHost(context, "");
        Constants.URL_BASE_HOST = "http://www.123.com";

        Intent next = next(launch(false));

        assertEquals(GuideDownActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP).exists());
        assertNull(UserPrefs.getConfigCache(context));
    }

    @Test
    public void aForcedUpdateCannotBePutOffAndDownloadsTheNewApk() throws Exception {
        // The server offers version 2 as a forced update.
        server.setUpdate(2, true);
        GuideActivity guide = launch(true);
        waitFor(() -> guide.updateDialog != null && guide.updateDialog.isShowing());

        // A forced update hides cancel and ignores back, so the dialog stays up; the update info
        // is saved meanwhile.
        assertEquals(View.GONE, guide.updateDialog.findViewById(R.id.update_dialog_cancel).getVisibility());
        guide.updateDialog.onBackPressed();
        assertTrue(guide.updateDialog.isShowing());
        assertNotNull(UserPrefs.getUpdateInfo(context));

        Button ok = guide.updateDialog.findViewById(R.id.update_dialog_ok);
        ok.performClick();
        // After the download the button switches to its install label, and the apk lies at the
        // path GameUtils derives from its url and version.
        waitFor(() -> "安装".contentEquals(ok.getText()));
        assertTrue(new File(GameUtils.getApkPath(server.url() + "/file/update/app_2.apk", "2")).isFile());
        // The guide does not move on while a forced update is pending.
        assertFalse(guide.isFinishing());
        // Unregisters the dialog from the event bus so it receives nothing after the test ends.
        BusHelper.unregister(guide.updateDialog);
    }

    @Test
    public void anOptionalUpdatePutOffLetsTheGuideGoOn() throws Exception {
        server.setUpdate(2, false);
        GuideActivity guide = launch(true);
        waitFor(() -> guide.updateDialog != null && guide.updateDialog.isShowing());

        // Cancelling an optional update lets the guide go on to the first-run screen.
        guide.updateDialog.findViewById(R.id.update_dialog_cancel).performClick();

        assertEquals(GuideDownActivity.class.getName(), next(guide).getComponent().getClassName());
    }
}
