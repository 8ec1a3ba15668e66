package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.receiver.InstallShortcutReceiver;
import com.android.btgame.util.DeviceStorageShadow;
import com.android.btgame.util.GameUtils;
import com.oem.zhyxt.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs G2-G6: download from a list and the detail page, the download manager, shortcut, install broadcasts. */
@Config(shadows = DeviceStorageShadow.class, qualifiers = "w360dp-h2000dp")
public class DownloadJobsTest extends JobTest {

    @Before
    public void mountStorage() {
        // So code reading the external storage state sees mounted storage it can write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The row of the list that shows this game, or null. */
    static View row(RecyclerView list, String name) {
        // Only rows the RecyclerView has laid out are children here, which is why the screen is
        // configured 2000 dp tall.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.soft_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A null view gives an empty string, so waits can poll before a row exists. A view that is
     * itself down_progress_bar is read directly, which is the detail page's button; otherwise its
     * rank_ip_bar child is read, which is a list row's button.
     */
    static String button(View view) {
        return view == null ? "" : ((TextView) view.findViewById(view.getId() == R.id.down_progress_bar ? view.getId()
                : R.id.rank_ip_bar)).getText().toString();
    }

    /** The download has stopped, and its record says so. */
    static boolean paused() {
        // Looks the record up by the game's id, "1008"; if the record is missing this throws and
        // fails the wait.
        return AppInfoDaoHelper.getInstance().getApp("1008").getAppStatus() == 2;
    }

    ModelListActivity openList() throws Exception {
        Intent intent = new Intent(context, ModelListActivity.class).putExtra("location", "100")
                .putExtra("list_id", "new").putExtra("title", "新游");
        ModelListActivity list = Robolectric.buildActivity(ModelListActivity.class, intent).setup().get();
        waitFor(() -> row(list.rvGame, "口袋精灵蓝") != null);
        return list;
    }

    /** Taps the game's row, as the list opens its detail page. */
    SoftDetailActivity openDetail(ModelListActivity list) throws Exception {
        row(list.rvGame, "口袋精灵蓝").findViewById(R.id.soft_item_layout).performClick();
        // Taken from the application's shadow, which records the start that the tap made.
        Intent open = shadowOf(list.getApplication()).getNextStartedActivity();
        SoftDetailActivity detail = Robolectric.buildActivity(SoftDetailActivity.class, open).setup().get();
        waitFor(() -> detail.appInfo != null);
        return detail;
    }

    /** The list with its first game's download started and held at 0%. */
    ModelListActivity downloadHeld() throws Exception {
        ModelListActivity list = openList();
        server.holdDownloads(true);
        row(list.rvGame, "口袋精灵蓝").findViewById(R.id.rank_ip_bar).performClick();
        waitFor(() -> button(row(list.rvGame, "口袋精灵蓝")).equals("0%"));
        return list;
    }

    @Test
    public void gameFromAListDownloadsWithItsDetailPagePausesResumesAndStarts() throws Exception {
        ModelListActivity list = downloadHeld();

        // The row opens the detail page, which follows the same download
        SoftDetailActivity detail = openDetail(list);
        View detailButton = detail.findViewById(R.id.down_progress_bar);
        // endsWith accepts any text before the percentage on the detail button.
        waitFor(() -> button(detailButton).endsWith("0%"));

        detailButton.performClick();
        // Released only after the pause tap, so the test can check that a paused download stays
        // paused once data could flow again.
        server.holdDownloads(false);
        waitFor(() -> paused() && button(detailButton).equals("继续") && button(row(list.rvGame, "口袋精灵蓝")).equals("继续"));

        row(list.rvGame, "口袋精灵蓝").findViewById(R.id.rank_ip_bar).performClick();
        // Waits for both buttons and for the emulator core to be ready, since the start tap needs
        // all three.
        waitFor(() -> button(detailButton).equals("启动") && button(row(list.rvGame, "口袋精灵蓝")).equals("启动")
                && GameUtils.isEmuReady(context, detail.appInfo));

        detailButton.performClick();
        Intent settings = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(MatchGameSettingsUI.class.getName(), settings.getComponent().getClassName());
        // The library path and game path in the intent must match what GameUtils works out for
        // this game.
        assertEquals(GameUtils.getEmuLibDir("gba_libretro.so", detail.appInfo), settings.getStringExtra("libpath"));
        File game = new File(GameUtils.getGameFilePath("gba", "kdjl"), "kdjl/kdjl.bin");
        assertEquals(game.getPath(), settings.getStringExtra("gamepath"));
        // The unpacked game file has to be on disk, not just named in the intent.
        assertTrue(game.isFile());
        // My games takes it from here
        assertEquals("口袋精灵蓝", AppInfoDaoHelper.getInstance().getCompleteEmuApp().get(0).getName());
    }

    @Test
    public void theDownloadManagerListsAPausedGameAndDeletesItsFilesAndRecord() throws Exception {
        ModelListActivity list = downloadHeld();
        row(list.rvGame, "口袋精灵蓝").findViewById(R.id.rank_ip_bar).performClick();
        server.holdDownloads(false);
        // Pauses before releasing the hold, as in the first test, so the archive stays part-way
        // through.
        waitFor(() -> paused() && button(row(list.rvGame, "口袋精灵蓝")).equals("继续"));
        File archive = new File(GameUtils.getGameFilePath("gba", "kdjl"), "kdjl.zip");
        assertTrue(archive.isFile());

        Intent intent = new Intent(context, TittleFragmentActivity.class).putExtra("tag", "download_fragment")
                .putExtra("title", context.getString(R.string.download_manager));
        TittleFragmentActivity manager = Robolectric.buildActivity(TittleFragmentActivity.class, intent).setup().get();
        RecyclerView rows = manager.findViewById(R.id.rv_game);
        waitFor(() -> row(rows, "口袋精灵蓝") != null);
        // The section title in the manager counts one game being downloaded.
        assertEquals("下载中(1)", ((TextView) row(rows, "口袋精灵蓝").findViewById(R.id.tv_title)).getText().toString());
        row(rows, "口袋精灵蓝").findViewById(R.id.fl_check).performClick();
        // Waits for the check image to switch state, so the selection is in place before deleting.
        waitFor(() -> !row(rows, "口袋精灵蓝").findViewById(R.id.iv_check).isEnabled());
        manager.findViewById(R.id.tv_delete_selected).performClick();
        // The empty view shows once the list has nothing left.
        waitFor(() -> manager.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertFalse(archive.exists());
        assertNull(AppInfoDaoHelper.getInstance().getApp("1008"));
    }

    @Test
    public void theDetailPageAsksTheLauncherToPinTheGamesShortcut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SoftDetailActivity detail = openDetail(openList());
        detail.findViewById(R.id.down_favorite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        ShortcutManager shortcuts = context.getSystemService(ShortcutManager.class);
        waitFor(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("口袋精灵蓝", pinned.getShortLabel().toString());
        assertEquals(SoftDetailActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
        // The shortcut carries the game's id, so tapping it can reopen this detail page.
        assertEquals("1008", pinned.getIntent().getStringExtra("appid"));

        // The launcher calls back once it is pinned
        PendingIntent.getBroadcast(context, 0, new Intent(context, InstallShortcutReceiver.class),
                PendingIntent.FLAG_NO_CREATE).send();
        // The PendingIntent above is looked up with FLAG_NO_CREATE, which returns null when none
        // exists, so send() works only if the app made a matching broadcast (same receiver,
        // request code 0) when it asked to pin.
        waitFor(() -> "已添加到桌面".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anApkGameHandedToTheAppStartsOnceItsPackageIsAdded() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "OEM_jieji_game/apk/fkxxl.apk");
        apk.getParentFile().mkdirs();
        // An empty file is enough, as only its path is handed to the app.
        new FileOutputStream(apk).close();
        Intent start = new Intent().putExtra("start_type", 5).putExtra("apkurl", apk.getPath())
                .putExtra("packName", "com.example.fkxxl").putExtra("luncher", "com.example.fkxxl.Main");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        Intent install = shadowOf(main).getNextStartedActivity();
        // MainActivity's first start is the installer intent, with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());

        PackageInfo added = new PackageInfo();
        added.packageName = "com.example.fkxxl";
        // The package must be known to the package manager before the broadcast, so that the
        // launch which follows can resolve it.
        shadowOf(context.getPackageManager()).installPackage(added);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fkxxl")));
        Intent[] launch = new Intent[1];
        // The second started activity is the launch of the added package's luncher class.
        waitFor(() -> (launch[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("com.example.fkxxl.Main", launch[0].getComponent().getClassName());
    }
}
