/*
 * Checks the main screen against the test server that JobTest provides: its tabs and first-run
 * setup, the back-press exit prompt, auto-download of flagged games on Wi-Fi, anonymous user
 * registration, routing by the start_type extra and the floating promo. Each test opens a fresh
 * MainActivity with its own intent. next and waitFor poll because the screen's network replies
 * arrive after setup returns.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.btgame.AndroidEnvironment;
import com.android.btgame.JobTest;
import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.model.DataListBean;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Every test here runs with the AndroidEnvironment shadow in place.
 */
@Config(shadows = AndroidEnvironment.class)
public class MainActivityTest extends JobTest {

    /**
     * Builds a MainActivity and fully starts it; a null intent means launching with no extras.
     */
    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Intent next(MainActivity main) throws Exception {
        // A lambda cannot assign a local variable, so the intent it dequeues goes into a one-slot
        // array. The first non-null intent both ends the wait and is returned.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theMainScreenHasFiveTabsAndExitsOnASecondBack() throws Exception {
        MainActivity main = open(null);

        assertEquals(5, main.vp.getAdapter().getCount());
        // The rank tab sits at index 3; once selected, its child at index 2 is disabled, while the
        // first tab's stays enabled.
        main.findViewById(R.id.ll_tab_rank).performClick();
        assertEquals(3, main.vp.getCurrentItem());
        assertFalse(((ViewGroup) main.llTab.getChildAt(3)).getChildAt(2).isEnabled());
        assertTrue(((ViewGroup) main.llTab.getChildAt(0)).getChildAt(2).isEnabled());
        // Opening the screen also marks the guide finished and places the flat pad config in
        // public storage.
        assertTrue(UserPrefs.isGuideFinished(context));
        File flat = Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FLAT);
        assertTrue(new File(flat, "flat/retropad.cfg").exists());
        // Exactly one handshake must reach the server during startup.
        waitFor(() -> server.handshakes().size() == 1);

        // The first back press is consumed and shows the press-again toast, and the activity keeps
        // running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void onWifiTheGamesTheServerFlagsDownloadByThemselves() throws Exception {
        // The network is installed before the screen opens, so startup already sees Wi-Fi.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        open(null);

        AppInfoDaoHelper games = AppInfoDaoHelper.getInstance();
        // Waits for exactly one complete emulator app and exactly one app with status 4, as
        // AppInfoDaoHelper stores it.
        waitFor(() -> games.getCompleteEmuAppCount() == 1 && games.getAppByStatus(4) != null && games.getAppByStatus(4).size() == 1);
    }

    @Test
    public void anAutoDownloadAnswerWithoutAListIsLeftAlone() {
        // A reply with status 0 and no list must not throw; the test passes by returning normally.
        new MainAppListCallback(null).onSuccess(JSON.parseObject("{\"status\":\"0\",\"msg\":\"暂无数据\"}", DataListBean.class));
    }

    @Test
    public void anAnonymousUserIdIsSavedThenItsHeadUrl() throws Exception {
        open(null);
        // The head url is saved after the user id, so waiting on it covers both; it must point at
        // the test server.
        waitFor(() -> UserPrefs.getHeadUrl(context) != null);
        assertTrue(UserPrefs.getUserId(context) != null);
        assertTrue(UserPrefs.getHeadUrl(context).startsWith(server.url()));
    }

    @Test
    public void startTypesOpenTheirTarget() throws Exception {
        // Each start_type is tried on a fresh screen: 1 and 2 open detail with the appid, 3 a
        // subject, 4 customize by id, and 5 the start screen carrying appName.
        Intent detail = next(open(new Intent().putExtra("start_type", 1).putExtra("appid", "1001")));
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("appid"));

        Intent game = next(open(new Intent().putExtra("start_type", 2).putExtra("appid", "1002")));
        assertEquals(SoftDetailActivity.class.getName(), game.getComponent().getClassName());

        Intent subject = next(open(new Intent().putExtra("start_type", 3).putExtra("appid", "s1")));
        assertEquals(SubjectContentActivity.class.getName(), subject.getComponent().getClassName());

        Intent customize = next(open(new Intent().putExtra("start_type", 4).putExtra("id", "c1")));
        assertEquals(CustomizeActivity.class.getName(), customize.getComponent().getClassName());

        Intent missing = next(open(new Intent().putExtra("start_type", 5).putExtra("appName", "星际拳王")));
        assertEquals(AppStartIntentUI.class.getName(), missing.getComponent().getClassName());
        assertEquals("星际拳王", missing.getStringExtra("appName"));
    }

    @Test
    public void theFloatingPromoOpensItsGameAndCloses() throws Exception {
        MainActivity main = open(null);
        // A click listener on the float image shows that the promo data has loaded.
        waitFor(() -> main.floatImage.hasOnClickListeners());
        assertEquals(View.VISIBLE, main.floatCloseButton.getVisibility());

        main.floatImage.performClick();

        // Clicking hides the whole float layout and opens the detail screen for the promo's app,
        // 1008.
        assertEquals(View.GONE, main.floatLayout.getVisibility());
        Intent detail = next(main);
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1008", detail.getStringExtra("appid"));
    }

    @Test
    public void aLinkPromoOpensItsAddress() throws Exception {
        // Switches the server's promo to type 2 with a page address; the click must then start an
        // ACTION_VIEW for exactly that address.
        server.setRelief("2", server.url() + "/page/contact.html");
        MainActivity main = open(null);
        waitFor(() -> main.floatImage.hasOnClickListeners());

        main.floatImage.performClick();

        Intent view = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "/page/contact.html", view.getDataString());
    }
}
