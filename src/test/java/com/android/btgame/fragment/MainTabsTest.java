/*
 * Drives the main screen under Robolectric: each test builds MainActivity, clicks one bottom-bar
 * tab and waits until that tab's page and its data are shown. The helpers find a shown TextView by
 * its exact text, find a pager's page fragment by the tag FragmentPagerAdapter gives it, and climb
 * from a view to the nearest enclosing view of a given type. Tests that need stored games save
 * AppInfo rows before opening the screen, so the rows exist when the tab loads. The server and
 * context fields are inherited from JobTest; one test stops the server to reach the no-data state,
 * then starts a new one and retries.
 */
package com.android.btgame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.activity.LoginActivity;
import com.android.btgame.activity.MainActivity;
import com.android.btgame.activity.RegisterActivity;
import com.android.btgame.activity.SimulatorActivity;
import com.android.btgame.activity.TittleFragmentActivity;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.bus.event.model.FeedbackEvent;
import app.event.bus.core.BusHelper;
import apiserver.ApiServer;

/** The classify, start, rank and mine tabs, each opened from the main screen's bottom bar. */
public class MainTabsTest extends JobTest {

    /**
     * Set by openTab and read by page, pageView and the tests, so openTab must run before any of
     * them; each call replaces it with a new activity.
     */
    MainActivity main;

    /** Opens the main screen and taps a tab of its bottom bar; returns that tab's page. */
    View openTab(int tabId, int pageId) throws Exception {
        // setup() takes the activity through create, start and resume, so the bottom bar exists
        // before it is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        // The page must both exist and be shown; a page that is found but still hidden would
        // otherwise be returned and fail later checks.
        waitFor(() -> main.findViewById(pageId) != null && main.findViewById(pageId).isShown());
        return main.findViewById(pageId);
    }

    /** The first TextView in the tree showing exactly this text, or null. */
    static TextView findText(View view, String text) {
        // A match needs the whole text and a shown view, so "4款" does not match "共4款", and rows on
        // hidden pages are skipped. A null view fails both instanceof checks and yields null,
        // which lets callers pass pageView(...) before the page exists.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, with children in index order, so the first match is the one earliest in
            // the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of a pager's page, as its FragmentPagerAdapter tags it in the main screen or in a tab. */
    View pageView(int pagerId, int position) {
        android.support.v4.app.Fragment f = page(pagerId, position);
        // Null both before the adapter has made the fragment and while the fragment has no view.
        return f == null ? null : f.getView();
    }

    /** The pager's page fragment, held by the activity or by one of its tabs. */
    android.support.v4.app.Fragment page(int pagerId, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager view id>:<item id>", and
        // the item id defaults to the position; for example, pager id 7 at position 1 gives
        // "android:switcher:7:1".
        String tag = "android:switcher:" + pagerId + ":" + position;
        // This covers pagers placed directly in the activity.
        android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Otherwise the lookup falls back to each top-level fragment's child manager, for pagers
        // that live inside a tab. Once f is set, the null check skips the remaining tabs, so the
        // first match wins.
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (f == null) {
                f = tab.getChildFragmentManager().findFragmentByTag(tag);
            }
        }
        return f;
    }

    /**
     * Walks up from the view itself, so a view that is already of the type is returned. The view
     * must lie under such an ancestor; otherwise the loop runs off the top of the tree and throws.
     */
    static <T> T ancestor(View view, Class<T> type) {
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    /**
     * Clicks the title's parent, the tab cell, rather than the TextView returned by getTitleView.
     */
    static void tapTab(SlidingTabLayout tabs, int index) {
        ((View) tabs.getTitleView(index).getParent()).performClick();
    }

    /**
     * The URLs are derived from the id; for example, id "1001" gives sourceurl "src1001" and
     * downurl ending in "src1001.zip". As the tests below use it, status 5 marks a game the start
     * tab lists, and status 3 marks one it leaves out.
     */
    static AppInfo game(String id, String name, boolean emu, boolean h5, int status) {
        AppInfo app = new AppInfo();
        app.setId(id);
        app.setName(name);
        app.setSourceurl("src" + id);
        app.setDownurl("http://127.0.0.1/file/game/src" + id + ".zip");
        app.setIsEmu(emu);
        app.setIsh5(h5);
        app.setAppStatus(status);
        return app;
    }

    @Test
    public void classifyTabShowsTheChoicePageThenTheCategories() throws Exception {
        // Page 0 of the classify pager is the choice page; its module title and one of its games
        // must both appear.
        final View page = openTab(R.id.ll_tab_classify, R.id.classify_viewpager);
        // The choice page: its modules, then a module's games.
        waitFor(() -> pageView(R.id.classify_viewpager, 0) != null
                && findText(pageView(R.id.classify_viewpager, 0), "精选") != null
                && findText(pageView(R.id.classify_viewpager, 0), "口袋精灵蓝") != null);

        tapTab((SlidingTabLayout) main.findViewById(R.id.classify_tab), 1);
        // The click changes the pager's current item right away; only the category's contents need
        // waiting.
        assertEquals(1, ((ViewPager) page).getCurrentItem());
        // Category 格斗 (4 games) leads with its most downloaded game.
        waitFor(() -> findText(pageView(R.id.classify_viewpager, 1), "4款") != null
                && findText(pageView(R.id.classify_viewpager, 1), "星际拳王") != null);
    }

    @Test
    public void classifyAndStartTabsKeepTheirTwoPagesWhenTheirViewsAreMadeAgain() throws Exception {
        // Both the classify tab and the start tab are opened first, so both tab fragments exist
        // before the loop looks them up.
        openTab(R.id.ll_tab_classify, R.id.classify_viewpager);
        main.findViewById(R.id.ll_tab_start).performClick();
        waitFor(() -> main.findViewById(R.id.start_viewpager) != null && main.findViewById(R.id.start_viewpager).isShown());
        android.support.v4.app.FragmentManager manager = main.getSupportFragmentManager();
        // Tabs 1 and 2 of main_vp use the custom tag "lazy:<pager id>:<index>". Detaching and then
        // attaching each one destroys its view and builds it again.
        for (int tab = 1; tab <= 2; tab++) {
            // As a pager does with a page that leaves it and comes back.
            android.support.v4.app.Fragment page = manager.findFragmentByTag("lazy:" + R.id.main_vp + ":" + tab);
            // commitNow applies each transaction at once, so the view is fully torn down before
            // attach rebuilds it.
            manager.beginTransaction().detach(page).commitNow();
            manager.beginTransaction().attach(page).commitNow();
        }
        // After the rebuild, each inner pager must still report exactly two pages, neither lost
        // nor added again.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.start_viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.classify_viewpager)).getAdapter().getCount());
        main.findViewById(R.id.ll_tab_classify).performClick();
        // Going back to classify checks that page 0's content is shown again, not just that its
        // adapter count holds.
        waitFor(() -> findText(pageView(R.id.classify_viewpager, 0), "口袋精灵蓝") != null);
    }

    @Test
    public void rankTabShowsEachColumnsList() throws Exception {
        final View page = openTab(R.id.ll_tab_rank, R.id.emu_viewpager);
        final SlidingTabLayout tabs = (SlidingTabLayout) main.findViewById(R.id.emu_tab);
        // The rank pager's adapter appears only after its columns load; three columns are
        // expected.
        waitFor(() -> ((ViewPager) page).getAdapter() != null && ((ViewPager) page).getAdapter().getCount() == 3);
        assertEquals("街机榜", tabs.getTitleView(2).getText().toString());
        // 热门榜: the three most downloaded on the podium, the list goes on from rank 4.
        waitFor(() -> pageView(R.id.emu_viewpager, 0) != null
                && findText(pageView(R.id.emu_viewpager, 0), "口袋精灵蓝") != null
                && findText(pageView(R.id.emu_viewpager, 0), "勇者冒险岛") != null);
        // getChildAt counts laid-out children from the top, so this reads the rank label on the
        // third child of the list holding 勇者冒险岛 and expects 4.
        assertEquals("4", ((TextView) ancestor(findText(pageView(R.id.emu_viewpager, 0), "勇者冒险岛"), RecyclerView.class)
                .getChildAt(2).findViewById(R.id.tv_rank)).getText().toString());

        tapTab(tabs, 2);
        // 街机榜 holds the fba games only.
        waitFor(() -> pageView(R.id.emu_viewpager, 2) != null && findText(pageView(R.id.emu_viewpager, 2), "街头霸者") != null);
        // The arcade column must leave out a game shown on the hot column.
        assertNull(findText(pageView(R.id.emu_viewpager, 2), "口袋精灵蓝"));
    }

    @Test
    public void startTabListsTheDownloadedGames() throws Exception {
        AppInfoDaoHelper dao = AppInfoDaoHelper.getInstance();
        // 1001 and 1004 are emulator games and 1013 is not. Only 1004 is at status 3.
        dao.saveApp(game("1001", "星际拳王", true, false, 5));
        dao.saveApp(game("1013", "方块消消乐", false, false, 5));
        dao.saveApp(game("1004", "勇者冒险岛", true, false, 3));

        final View page = openTab(R.id.ll_tab_start, R.id.start_viewpager);
        // "共1款游戏" counts one emulator game: 1001. 1004 is still at status 3 and is not counted.
        waitFor(() -> findText(page, "星际拳王") != null && findText(page, "共1款游戏") != null);
        assertNotNull(findText(page, "模拟器游戏"));
        assertNotNull(findText(page, "安卓游戏"));
        // Still downloading: not among my games.
        RecyclerView list = ancestor(findText(page, "星际拳王"), RecyclerView.class);
        // 1004 adds no item, so this list's adapter stays at 2.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void mineTabShowsTheSavedUserAndOpensItsRows() throws Exception {
        UserPrefs.saveUserId(context, "10001");
        UserPrefs.saveNickname(context, "10001", "小明");
        // The login JSON carries only a username under data; with no phone in it, the bind row
        // shows 未绑定.
        UserPrefs.saveLoginInfo(context, "{\"data\":{\"username\":\"小明\"}}");

        final View page = openTab(R.id.ll_tab_mine, R.id.mine_username);
        waitFor(() -> "小明".equals(((TextView) page).getText().toString()));
        assertEquals("未绑定", ((TextView) main.findViewById(R.id.tv_bind_phone)).getText().toString());

        main.findViewById(R.id.ll_bind_phone).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees the intent from
        // the click just before it.
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());
        main.findViewById(R.id.fragment_mine_moniqi).performClick();
        Intent emu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SimulatorActivity.class.getName(), emu.getComponent().getClassName());

        // The new-feedback badge.
        FeedbackEvent event = new FeedbackEvent();
        event.setHasNew(true);
        // The assertion follows the post with no wait, so it relies on the badge being updated
        // during the post call.
        BusHelper.post(event);
        // Scoping the lookup to the ScrollView that holds the username keeps it to the mine page.
        View mine = ancestor(page, android.widget.ScrollView.class);
        assertTrue(mine.findViewById(R.id.view_feecback).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rankTabWithoutServerOffersARetry() throws Exception {
        // With the server down, the rank tab cannot load and must show its no-data view.
        server.stop();
        View page = openTab(R.id.ll_tab_rank, R.id.emu_viewpager);
        // The no-data view is a sibling of the pager, so it is searched from the pager's parent.
        final View noData = ((View) page.getParent()).findViewById(R.id.ll_nodata);
        waitFor(() -> noData.isShown());

        // The new server is assigned to the same field and pointed at the app again before the
        // retry click.
        server = ApiServer.start().pointApp(context);
        noData.findViewById(R.id.no_data).performClick();
        waitFor(() -> ((ViewPager) page).getAdapter() != null && ((ViewPager) page).getAdapter().getCount() == 3);
        // After a successful retry the no-data view must be hidden again.
        assertTrue(!noData.isShown());
    }

    @Test
    public void rankListLoadsMorePagesUntilTheEnd() throws Exception {
        openTab(R.id.ll_tab_rank, R.id.emu_viewpager);
        waitFor(() -> pageView(R.id.emu_viewpager, 0) != null && findText(pageView(R.id.emu_viewpager, 0), "勇者冒险岛") != null);
        final RecyclerView list = ancestor(findText(pageView(R.id.emu_viewpager, 0), "勇者冒险岛"), RecyclerView.class);
        // Rows are counted through the fragment's adapter field, since a RecyclerView only has
        // children for the rows it has laid out.
        final RecyclerView.Adapter rows = ((CommenListFragment) page(R.id.emu_viewpager, 0)).adapter;
        // 7 is a first page of 10 minus the 3 games shown on the podium.
        assertEquals(7, rows.getItemCount());
        // Scrolled to the end, the next pages come below until one is empty, which ends it.
        int total = com.alibaba.fastjson.JSON.parseObject(new java.util.Scanner(
                new java.net.URL(server.url() + "/rank/list?column=r1").openStream(), "UTF-8").useDelimiter("\\A").next()).getIntValue("count");
        // The loop scrolls at most five times and stops early once the end marker 没有更多了 shows.
        for (int i = 0; i < 5 && findText(list, "没有更多了") == null; i++) {
            final int before = rows.getItemCount();
            // A large scroll reaches the bottom of the list, which triggers the next page.
            list.scrollBy(0, 100000);
            // before is captured on each pass, so every pass waits for either new rows or the end
            // marker.
            waitFor(() -> rows.getItemCount() > before || findText(list, "没有更多了") != null);
        }
        // Every game except the three on the podium ends up as a row.
        assertEquals(total - 3, rows.getItemCount());
    }

    @Test
    public void deletingTheLastOfMyGamesLeavesTheEmptyPage() throws Exception {
        // An H5 game at status 5, and the only stored game.
        AppInfoDaoHelper.getInstance().saveApp(game("1014", "泡泡射手", false, true, 5));
        final View page = openTab(R.id.ll_tab_start, R.id.start_viewpager);
        waitFor(() -> findText(page, "泡泡射手") != null);

        // The long click on the row's layout opens the confirmation dialog, and getLatestDialog
        // picks it up.
        ancestor(findText(page, "泡泡射手"), RecyclerView.class).getChildAt(0).findViewById(R.id.soft_item_layout).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> findText(page, "当前没有您的游戏！") != null);
        // The delete reaches storage as well as the list.
        assertEquals(0, AppInfoDaoHelper.getInstance().getH5AppCount());
    }

    @Test
    public void mineTabLoggedOutSendsItsRowsToLogIn() throws Exception {
        final TextView name = (TextView) openTab(R.id.ll_tab_mine, R.id.mine_username);
        // With no saved user, the name field shows 立即登录.
        waitFor(() -> "立即登录".equals(name.getText().toString()));
        // While logged out, even the feedback row starts the login screen.
        main.findViewById(R.id.fragment_mine_feedback).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void hotPageShowsAdvertsRecommendedHotAndAllGames() throws Exception {
        // The "tag" extra selects which fragment the title activity hosts, and "title" sets its
        // heading.
        Intent intent = new Intent(context, TittleFragmentActivity.class)
                .putExtra("tag", "emu_hot_fragment").putExtra("title", "热门");
        final TittleFragmentActivity hot = Robolectric.buildActivity(TittleFragmentActivity.class, intent).setup().get();
        final View list = hot.findViewById(R.id.rv_game);
        final RecyclerView recommended = hot.findViewById(R.id.rv_emu_recommend);
        final RecyclerView hotGames = hot.findViewById(R.id.rv_emu_hot);
        // The wait covers the advert image, the all-games list and both adapters being set, since
        // each may arrive separately.
        waitFor(() -> hot.findViewById(R.id.iv_top_ad).isShown() && findText(list, "龙之剑传说") != null
                && recommended.getAdapter() != null && hotGames.getAdapter() != null);
        assertEquals(3, recommended.getAdapter().getItemCount());
        assertEquals(2, hotGames.getAdapter().getItemCount());
    }
}
