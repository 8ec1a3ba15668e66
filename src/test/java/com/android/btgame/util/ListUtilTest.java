/*
 * Drives the game list's download button through ListUtil and GameUtils, watching the status codes
 * posted on the event bus. Each test clicks handleAppClick, waits with waitFor until the posted
 * statuses or files show that a step is done, then checks the files on shared storage, the saved
 * record and the activity started next. The cases are an emulator game with its core, an APK game,
 * a pause and resume by byte range, an outdated core, an archive already on disk, list preparation
 * from saved state, and the button text for each status.
 */
package com.android.btgame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.android.btgame.JobTest;
import com.android.btgame.activity.MatchGameSettingsUI;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.model.AppBrief;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.retroactivity.EmulatorActivity;
import com.android.btgame.view.ItemProgress;
import com.oem.zhyxt.R;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.event.bus.core.BusHelper;
import app.events.download.status.AppStatusEvent;

/**
 * Applies DeviceStorageShadow to every test here, so shared-storage paths resolve as on a device.
 */
@Config(shadows = DeviceStorageShadow.class)
public class ListUtilTest extends JobTest {

    private Application app;
    private final Statuses watcher = new Statuses();
    /**
     * This aliases the watcher's list, so the test reads each status as soon as a posting thread
     * adds it.
     */
    private final List<Integer> statuses = watcher.list;

    /** The statuses posted, in order, on the threads that post them. */
    public static class Statuses {
        /**
         * A copy-on-write list, because statuses are added on the posting threads while the test
         * thread reads them in waitFor conditions.
         */
        final List<Integer> list = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(AppStatusEvent event) {
            // Only the status code is kept, and a code posted twice appears twice.
            list.add(event.getAppInfo().getAppStatus());
        }
    }

    @Before
    public void setUp() {
        app = (Application) context;
        // Storage is marked mounted before each test, because the games and APKs below are written
        // to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BusHelper.register(watcher);
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance, and so a new watcher, for each test. Unregistering stops the
        // old watcher from collecting the next test's events.
        BusHelper.unregister(watcher);
    }

    @Test
    public void gameDownloadsUnpacksAndStartsWithItsCore() throws Exception {
        final AppInfo game = fetchGame("1001");
        // A list row's download button: the core first, then the game
        GameUtils.launchEmu(app, game.getMoniqibaoming(), game, GameUtils.parseIntSafe(game.getMoniqibanbenhao()));
        ListUtil.handleAppClick(game, app, 100, "", "w1");
        // Waits for both the game (status 5 posted) and the core started by launchEmu above, since
        // the two downloads run side by side.
        waitFor(() -> statuses.contains(5) && GameUtils.isEmuReady(app, game));
        // The codes are waiting (6), downloading (3), unpacking (8) and ready (5), going by the
        // button texts in listButtonShowsEachStatus. containsAll ignores order and repeats,
        // because statuses come from several threads.
        assertTrue(statuses.containsAll(Arrays.asList(6, 3, 8, 5)));
        File dir = new File(GameUtils.getGameFilePath("fba", "xjqw"));
        assertTrue(new File(dir, "xjqw.zip").isFile());
        // The archive stays beside the folder it was unpacked into. The .bin text is game 1001's
        // id and name, which shows the bytes came from this game's archive.
        assertEquals("1001 星际拳王", new String(GameUtils.readFileBytes(new File(dir, "xjqw/xjqw.bin")), "UTF-8"));
        // The saved record agrees with the in-memory status, so the ready state outlives this
        // AppInfo object.
        assertEquals(5, AppInfoDaoHelper.getInstance().getApp("1001").getAppStatus());

        // Ready: the button opens the game's settings, whose start button runs the emulator
        ListUtil.handleAppClick(game, app, 100, "", "w1");
        // getNextStartedActivity takes the intent off the queue, so each start is read once.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchGameSettingsUI.class.getName(), settings.getComponent().getClassName());
        // setup() runs create, start and resume, so the start button exists to be clicked.
        MatchGameSettingsUI screen = Robolectric.buildActivity(MatchGameSettingsUI.class, settings).setup().get();
        screen.findViewById(R.id.start_game_iv).performClick();
        Intent launch = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmulatorActivity.class.getName(), launch.getComponent().getClassName());
        // The extras carry the core path from getEmuLibDir, the unpacked .bin and the .cht beside
        // it. For netplay, the default of true makes a missing extra fail the check.
        assertEquals(GameUtils.getEmuLibDir("fba_libretro.so", game), launch.getStringExtra("libpath"));
        assertEquals(new File(dir, "xjqw/xjqw.bin").getPath(), launch.getStringExtra("gamepath"));
        assertEquals(new File(dir, "xjqw/xjqw.cht").getPath(), launch.getStringExtra("cheat"));
        assertFalse(launch.getBooleanExtra("netplay", true));
    }

    @Test
    public void apkGameDownloadsThenGoesToTheInstaller() throws Exception {
        final AppInfo game = fetchGame("1013");
        ListUtil.handleAppClick(game, app, 100, "", "w1");
        // Status 4 is the install text, shown once the APK is complete.
        waitFor(() -> statuses.contains(4));
        assertTrue(new File(game.getSavePath()).isFile());
        assertTrue(game.getSavePath().endsWith("OEM_jieji_game/apk/fkxxl.apk"));

        // A second click on a finished APK opens the system installer with a URI from the app's
        // FileProvider authority instead of downloading again.
        ListUtil.handleAppClick(game, app, 100, "", "w1");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.oem.zhyxt.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void pausedDownloadResumesFromItsBytes() throws Exception {
        final List<String> ranges = new ArrayList<>();
        // 64 KiB of seeded random bytes hardly compress, so the archive stays large enough to be
        // caught midway.
        byte[] rom = new byte[64 * 1024];
        new Random(1).nextBytes(rom);
        final byte[] archive = zip("slow.bin", rom);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Sends the archive in 4096-byte chunks 20 ms apart, about 17 chunks over roughly 340 ms,
        // so a pause lands mid-stream.
        slow.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Only the digits are kept, so "bytes=1234-" gives 1234. The reply is 206 with the
            // remaining length.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.sendResponseHeaders(range == null ? 200 : 206, archive.length - from);
            OutputStream out = exchange.getResponseBody();
            for (int i = from; i < archive.length; i += 4096) {
                out.write(archive, i, Math.min(4096, archive.length - i));
                out.flush();
                sleep(20);
            }
            out.close();
        });
        slow.start();
        final AppInfo game = emuGame("2001", "slow");
        game.setDownurl("http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.zip");

        ListUtil.handleAppClick(game, app, 100, "", "w1");
        // Waits until bytes have arrived (status 3 with a current size), so the second click
        // pauses a download that is running.
        waitFor(() -> game.getAppStatus() == 3 && game.mCurrentSize > 0);
        ListUtil.handleAppClick(game, app, 100, "", "w1");
        // Status 2 is the paused state, shown as download_continue.
        waitFor(() -> statuses.contains(2));
        long kept = new File(game.getSavePath()).length();
        // The partial file stays on disk, shorter than the whole archive.
        assertTrue(kept > 0 && kept < archive.length);
        assertTrue(game.getProgress() > 0 && game.getProgress() < 100);

        // A third click resumes the download.
        ListUtil.handleAppClick(game, app, 100, "", "w1");
        waitFor(() -> game.getAppStatus() == 5);
        slow.stop(0);
        // The first request has no Range header. The resume asks from exactly the kept length, so
        // bytes already saved are not fetched again.
        assertEquals(Arrays.asList(null, "bytes=" + kept + "-"), ranges);
        // The unpacked ROM has all 65536 bytes, so the two pieces joined correctly.
        assertEquals(64 * 1024, new File(GameUtils.getGameFilePath("fba", "slow"), "slow/slow.bin").length());
    }

    @Test
    public void outdatedCoreIsFetchedAgainAndCurrentOneKept() throws Exception {
        final AppInfo game = fetchGame("1001");
        final File core = new File(GameUtils.getEmuLibDir(game.getMoniqibaoming(), game));
        // A core file is present but its saved version is 1, so it does not count as ready.
        write(core, "old");
        UserPrefs.saveEmuInfo(app, game.getMoniqibaoming(), "1");
        assertFalse(GameUtils.isEmuReady(app, game));

        // Asking for version 3 fetches the core again. The new content names kind fba and version
        // 3.
        GameUtils.launchEmu(app, game.getMoniqibaoming(), game, 3);
        waitFor(() -> GameUtils.isEmuReady(app, game));
        assertEquals("core fba 3", new String(GameUtils.readFileBytes(core), "UTF-8"));

        write(core, "kept");
        // With version 3 now recorded, a call for the same version leaves the file as it is, so
        // "kept" survives.
        GameUtils.launchEmu(app, game.getMoniqibaoming(), game, 3);
        assertEquals("kept", new String(GameUtils.readFileBytes(core), "UTF-8"));
    }

    @Test
    public void unloadedGameWithItsArchiveIsUnpackedWithoutDownload() throws Exception {
        AppInfo game = emuGame("2002", "found");
        // Port 1 has no listener, so any download would fail. The archive is already on disk with
        // status 11.
        game.setDownurl("http://127.0.0.1:1/none.zip");
        game.setAppStatus(11);
        File archive = new File(GameUtils.getGameFilePath("fba", "found"), "found.zip");
        archive.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(archive);
        out.write(zip("found.bin", "rom".getBytes()));
        out.close();

        // The click unpacks at once on this thread: the checks below run without waiting, and only
        // unpacking (8) and ready (5) are posted.
        ListUtil.handleAppClick(game, app, 100, "", "w1");

        assertEquals(5, game.getAppStatus());
        assertEquals(Arrays.asList(8, 5), statuses);
        assertTrue(new File(archive.getParentFile(), "found/found.bin").isFile());
    }

    @Test
    public void listsTakeTheSavedStateAndAStoppedDownloadIsPaused() {
        AppInfo saved = emuGame("3001", "kof");
        // The saved record holds status 3 and progress 40. A fresh copy in the list takes the
        // progress, and its status comes back as 2, paused.
        saved.setAppStatus(3);
        saved.setProgress(40);
        saved.setDownloadId(77);
        AppInfoDaoHelper.getInstance().saveApp(saved);
        // The null entry is dropped. Game 3002 has no saved record and stays at 0.
        List<AppInfo> list = new ArrayList<>(Arrays.asList(emuGame("3001", "kof"), null, emuGame("3002", "sf")));

        ListUtil.prepareAppList(list);

        assertEquals(2, list.size());
        assertEquals(2, list.get(0).getAppStatus());
        assertEquals(40f, list.get(0).getProgress(), 0);
        assertEquals(0, list.get(1).getAppStatus());
    }

    @Test
    public void listButtonShowsEachStatus() {
        ItemProgress bar = new ItemProgress(app);
        AppInfo game = emuGame("4001", "x");
        // Parallel arrays of status, progress and expected text. Status 1 shows start at 0 and
        // continue at 30, 3 shows the whole percent, and 11 shows start like a new game.
        int[] codes = {1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11};
        float[] progress = {0, 30, 30, 42, 100, 100, 0, 0, 100, 10, 0};
        String[] texts = {app.getString(R.string.download_start), app.getString(R.string.download_continue),
                app.getString(R.string.download_continue), "42%", app.getString(R.string.download_install),
                app.getString(R.string.download_qidong), "等待..", "更新", "解压中", "失败", app.getString(R.string.download_start)};
        for (int i = 0; i < codes.length; i++) {
            ListUtil.updateAppProgress(codes[i], progress[i], bar, game);
            assertEquals("status " + codes[i], texts[i], bar.getText().toString());
        }
        // An H5 game shows the download_qidong text even at status 1 with no progress.
        game.setIsh5(true);
        ListUtil.updateAppProgress(1, 0, bar, game);
        assertEquals(app.getString(R.string.download_qidong), bar.getText().toString());
    }

    /**
     * Gets a game by id through ApiClient, as the detail page does, and parses brief.list into an
     * AppInfo. The one-slot array lets the callback hand the result out, and waitFor blocks until
     * it is set.
     */
    private AppInfo fetchGame(String id) throws Exception {
        final AppInfo[] game = new AppInfo[1];
        // As the detail page gets it
        ApiClient.getInstance(app).getGameDetail(new ApiCallback<AppBrief>() {
            @Override
            public void onSuccess(AppBrief brief) {
                game[0] = JsonUtil.parseObject(brief.list, AppInfo.class);
            }
        }, id, GameUtils.getUniqueId(app), null);
        waitFor(() -> game[0] != null);
        return game[0];
    }

    /**
     * An fba emulator game whose name and sourceurl are the same word, with a relative download
     * path.
     */
    private static AppInfo emuGame(String id, String source) {
        AppInfo game = new AppInfo();
        game.setId(id);
        game.setName(source);
        game.setSourceurl(source);
        game.setIsEmu(true);
        game.setMoniqileixing("fba");
        game.setDownurl("/file/game/" + source + ".zip");
        return game;
    }

    private static byte[] zip(String entry, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the end of the archive, so the bytes are taken only after it.
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(content);
        zip.close();
        return bytes.toByteArray();
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep clears when it throws.
            Thread.currentThread().interrupt();
        }
    }
}
