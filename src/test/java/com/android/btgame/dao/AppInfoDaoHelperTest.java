/*
 * Exercises AppInfoDaoHelper on Robolectric storage: saving, lookup by emulator package, the lists
 * each status and kind falls into, deletion, and reading a record back through a new helper after
 * the first is closed. Each test first points DATA_BASE_HOST at a port with no listener and
 * restores it afterwards.
 */
package com.android.btgame.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.btgame.common.Constants;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoDaoHelperTest {

    private String dataHost;

    @Before
    public void pointEventsAtAClosedPort() throws Exception {
        dataHost = Constants.DATA_BASE_HOST;
        // Port 0 lets the system choose a free port, and the socket closes when the try block
        // ends. Requests to that host therefore find nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            Constants.DATA_BASE_HOST = "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    @After
    public void restoreDataHost() {
        Constants.DATA_BASE_HOST = dataHost;
    }

    private static AppInfo emuGame(String id, String emuPackage, int status) {
        AppInfo app = new AppInfo();
        app.setId(id);
        app.setName("Game " + id);
        app.setIsEmu(true);
        app.setMoniqibaoming(emuPackage);
        app.setAppStatus(status);
        return app;
    }

    @Test
    public void savesFindsByPackageUpdatesAndDeletes() {
        AppInfoDaoHelper dao = AppInfoDaoHelper.getInstance();
        AppInfo app = emuGame("7", "com.emu.nds", 3);
        app.setSavePath("/sdcard/nds.apk");
        // Stored with status 3, the app is found through its moniqibaoming package and is the only
        // entry in the download list.
        dao.saveApp(app);
        assertEquals("/sdcard/nds.apk", dao.getAppByPackageName("com.emu.nds").getSavePath());
        assertEquals(1, dao.getDownloadListApp().size());
        assertNull(dao.getAppByPackageName("com.other"));

        app.setAppStatus(5);
        dao.saveApp(app);
        // Once saved again with status 5, the download list is null rather than empty, and the app
        // moves to the completed emulator list.
        assertNull(dao.getDownloadListApp());
        assertEquals(1, dao.getCompleteEmuApp().size());
        assertEquals(5, dao.getAppByStatus(5).get(0).getAppStatus());

        // After deletion, both the package lookup and the completed emulator count come back
        // empty.
        dao.deleteApp(app, 960);
        assertNull(dao.getAppByPackageName("com.emu.nds"));
        assertEquals(0, dao.getCompleteEmuAppCount());
    }

    @Test
    public void recordSurvivesARestart() {
        // Uses a new helper rather than the shared instance, so the second read goes through
        // storage after close.
        AppInfoDaoHelper first = new AppInfoDaoHelper();
        AppInfo app = emuGame("8", "com.emu.fba", 2);
        app.setProgress(42.5f);
        first.saveApp(app);
        first.close();

        AppInfo found = new AppInfoDaoHelper().getAppByPackageName("com.emu.fba");
        assertEquals("Game 8", found.getName());
        assertEquals(2, found.getAppStatus());
        assertEquals(42.5f, found.getProgress(), 0f);
    }

    @Test
    public void handedOverAppKeepsAStoredRecordAndListsSplitByKind() {
        AppInfoDaoHelper dao = AppInfoDaoHelper.getInstance();
        dao.saveApp(emuGame("1", "com.emu.fc", 5));
        // saveUnLoadApp does not overwrite the stored record with the same id, which keeps status
        // 5, but it does add id 2. Both then count as completed emulator games.
        dao.saveUnLoadApp(emuGame("1", "com.emu.fc", 11));
        dao.saveUnLoadApp(emuGame("2", "com.emu.fc", 11));
        // Non-emulator apps are split by kind: the status 5 apk goes to the completed app list and
        // the h5 app to the h5 list.
        AppInfo apk = emuGame("3", null, 5);
        apk.setIsEmu(false);
        dao.saveApp(apk);
        AppInfo h5 = emuGame("4", null, 0);
        h5.setIsEmu(false);
        h5.setIsh5(true);
        dao.saveApp(h5);

        assertEquals(5, dao.getAppByPackageName("com.emu.fc").getAppStatus());
        assertEquals(2, dao.getCompleteEmuAppCount());
        assertEquals("3", dao.getCompleteApp().get(0).getId());
        assertEquals(1, dao.getCompleteAppCount());
        assertEquals("4", dao.getH5App().get(0).getId());
        assertEquals(1, dao.getH5AppCount());
    }
}
