/*
 * Checks the game detail page, loaded from the test's server. open reaches the page the way a list
 * row does, through GameUtils.openSoftDetailWithStats, and waits until the first tab has a view.
 * The tests cover the header, tags and tab strip, the grids and gallery of the home tab, a game
 * that gets an extra tab, opening a tag's list, an unknown id with retry, a malformed payload, and
 * a failed config picture. The open, tab, text and count helpers are static so other tests can
 * reuse them.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.common.Constants;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.AppBrief;
import com.android.btgame.util.GameUtils;
import com.android.btgame.view.AppDetailHorizontalScrollView;
import com.android.btgame.view.FlowTipView;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SoftDetailActivityTest extends JobTest {

    /** Opens a game as a list row does, and waits until the page has its tabs. */
    public static SoftDetailActivity open(String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo row = new AppInfo();
        row.setId(id);
        // The intent comes from the real list path, read back from the application's queue. Its
        // extras are therefore whatever a list row passes.
        GameUtils.openSoftDetailWithStats(app, row, 400, "w1", "", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SoftDetailActivity page = Robolectric.buildActivity(SoftDetailActivity.class, intent).setup().get();
        // The first tab's view exists only after the data has arrived and the pager adapter is
        // set.
        waitFor(() -> page.viewPager.getAdapter() != null && tab(page, 0).getView() != null);
        return page;
    }

    public static android.support.v4.app.Fragment tab(SoftDetailActivity page, int i) {
        // Depends on the page's adapter returning the fragments it holds. A new fragment would
        // have no view to wait for.
        return ((android.support.v4.app.FragmentPagerAdapter) page.viewPager.getAdapter()).getItem(i);
    }

    static String text(View root, int id) {
        // The text is trimmed, so surrounding whitespace in layouts does not affect comparisons.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    static int count(View root, int id) {
        GridView grid = root.findViewById(id);
        // Returns 0 while the grid has no adapter, so a wait can poll it before the data arrives.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void aGameOpenedFromAListShowsItsDetailsAndTabs() throws Exception {
        SoftDetailActivity page = open("1001");
        assertEquals("星际拳王", text(page.getWindow().getDecorView(), R.id.soft_name));
        assertEquals("5万+次下载 | 12.5M", text(page.getWindow().getDecorView(), R.id.bottom_left));
        FlowTipView tags = page.findViewById(R.id.ftv_detail_tag);
        assertEquals(3, tags.getChildCount());
        assertEquals("格斗", ((TextView) tags.getChildAt(0)).getText().toString());

        // The tabs themselves are the children of the first child of must_install_tab. Game 1001
        // has two tabs.
        ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.must_install_tab)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        strip.getChildAt(1).performClick();
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals("评论", ((TextView) strip.getChildAt(1)).getText().toString());

        View home = tab(page, 0).getView();
        // Both grids are filled asynchronously, so the wait covers them together.
        waitFor(() -> count(home, R.id.soft_detail_favorite) > 0 && count(home, R.id.soft_detail_favorite2) > 0);
        assertEquals("选出三名斗士，轮番上阵。", text(home, R.id.summary_soft));
        assertEquals(2, ((AppDetailHorizontalScrollView) home.findViewById(R.id.horizontal_layout)).getAdapter().getItemCount());
        // The first grid holds 4 games.
        assertEquals(4, count(home, R.id.soft_detail_favorite));
        // the same maker's other games: 1003 and 1009
        assertEquals(2, count(home, R.id.soft_detail_favorite2));
        GridView same = home.findViewById(R.id.soft_detail_favorite2);
        // The adapter count can be 2 before the grid has laid out its rows, so the wait is for the
        // children.
        waitFor(() -> same.getChildCount() == 2);
        // Tapping the second same-maker game's logo finishes this page and opens 1009's detail.
        same.getChildAt(1).findViewById(R.id.iv_soft_logo).performClick();
        assertTrue(page.isFinishing());
        assertEquals("1009", shadowOf(page).getNextStartedActivity().getStringExtra("appid"));
    }

    @Test
    public void aGameWithAMoveListHasAPlayTab() throws Exception {
        SoftDetailActivity page = open("1009");
        // 1009 has three tabs, with the move-list tab at index 1.
        assertEquals(3, page.viewPager.getAdapter().getCount());
        assertEquals("玩法", page.viewPager.getAdapter().getPageTitle(1));
        page.viewPager.setCurrentItem(1);
        waitFor(() -> tab(page, 1).getView() != null);
        assertTrue(((TextView) ((ViewGroup) tab(page, 1).getView()).getChildAt(0)).getText().toString().contains("升龙拳"));
    }

    @Test
    public void aTagOpensTheListOfThatTag() throws Exception {
        SoftDetailActivity page = open("1001");
        FlowTipView tags = page.findViewById(R.id.ftv_detail_tag);
        // The second tag opens ModelListActivity with location 700, the tag's title and catid 1.
        tags.getChildAt(1).performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(ModelListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("700", list.getStringExtra("location"));
        assertEquals("经典", list.getStringExtra("title"));
        assertEquals("1", list.getStringExtra("catid"));
    }

    @Test
    public void anUnknownGameShowsTheFailureAndRetries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built directly rather than through open, because the server knows nothing of 9999 and
        // the tabs would never appear.
        Intent intent = new Intent(app, SoftDetailActivity.class).putExtra("appid", "9999");
        SoftDetailActivity page = Robolectric.buildActivity(SoftDetailActivity.class, intent).setup().get();
        View failed = page.findViewById(R.id.no_data);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.soft_detail_view).getVisibility());
        // Tapping the failure view hides it at once while it retries. The retry fails as well, so
        // the view returns.
        failed.performClick();
        assertEquals(View.GONE, failed.getVisibility());
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDetailWhoseGameDoesNotParseStillGetsItsTabs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftDetailActivity.class).putExtra("appid", "9999");
        final SoftDetailActivity page = Robolectric.buildActivity(SoftDetailActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // A status of 1 with a truncated JSON list is passed straight to the page's callback. Even
        // though the game cannot be parsed, the page still builds its tabs.
        AppBrief brief = new AppBrief();
        brief.status = 1;
        brief.list = "{\"id\":";
        page.responseCallback.onSuccess(brief);
        waitFor(() -> page.viewPager.getAdapter() != null);
        assertEquals("评论", page.viewPager.getAdapter().getPageTitle(1));
    }

    @Test
    public void aConfigPictureThatCannotBeHadShowsTheFailure() throws Exception {
        // With the base host changed, the config picture for 1001 cannot be fetched, and the page
        // shows its failure view.
        Constants.URL_BASE_HOST = "http://www.123.com";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoftDetailActivity.class).putExtra("appid", "1001");
        final SoftDetailActivity page = Robolectric.buildActivity(SoftDetailActivity.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }
}
