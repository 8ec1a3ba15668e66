/*
 * Hosts HomeFragment in a FragmentActivity against the inherited test server. It checks that all
 * nine module rows, the banners and the tabs fill in, and that taps start the right activities.
 * filledRows finds which rows have content, loaded waits until everything on screen has arrived,
 * and tapped captures the intent a click starts. Further tests cover a stopped server, a missing
 * user id, a recreated view, the title fading on scroll, auto-scrolling banners, label paging and
 * icon paging.
 */
package com.android.btgame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.activity.SearchActivity;
import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.activity.SubjectContentActivity;
import com.android.btgame.activity.TittleFragmentActivity;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.HomeIconInfo;
import com.android.btgame.model.HomeItemBannerBean;
import com.android.btgame.view.HomeCustBanner;
import com.android.btgame.view.HomeSpecialBanner;
import com.oem.zhyxt.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;

/** Job M2, the home tab, hosted as MainActivity hosts it; tall enough to lay out every row. */
@Config(qualifiers = "w360dp-h6000dp")
public class HomeFragmentTest extends JobTest {

    private HomeFragment fragment;

    /**
     * commitNow attaches the fragment synchronously, so its views exist as soon as open returns.
     */
    private void open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The module rows on screen by kind, each once it shows its content. */
    private Map<Integer, View> filledRows() {
        // A TreeMap keeps the kinds sorted, so keySet prints in order. A later child of the same
        // kind replaces an earlier one.
        Map<Integer, View> rows = new TreeMap<>();
        RecyclerView list = fragment.mRvHomeContent;
        for (int i = 0; i < list.getChildCount(); i++) {
            int type = list.getChildViewHolder(list.getChildAt(i)).getItemViewType();
            // Only view types below 100 are kept, and a row counts only once filled finds content
            // inside it.
            if (type < 100 && filled(list.getChildAt(i))) {
                rows.put(type, list.getChildAt(i));
            }
        }
        return rows;
    }

    /** A list or pager in the view with items, or a tappable advert. */
    private static boolean filled(View view) {
        // The first list or pager reached decides for its own subtree by its item count. An advert
        // counts once it has a click listener, and any other group is filled if any of its
        // children is.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return ((RecyclerView) view).getAdapter().getItemCount() > 0;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            return ((ViewPager) view).getAdapter().getCount() > 0;
        }
        if (view.getId() == R.id.iv_home_item_adver) {
            return view.hasOnClickListeners();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (filled(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private Intent tapped(View view) {
        // Cleared first so the intent returned is the one this tap started, or null if it started
        // none.
        shadowOf(fragment.activity.getApplication()).clearNextStartedActivities();
        view.performClick();
        return shadowOf(fragment.activity.getApplication()).getNextStartedActivity();
    }

    /**
     * Counts laid-out children of the list, so position means the child on screen, not the adapter
     * position.
     */
    private static View child(View row, int listId, int position) {
        return ((RecyclerView) row.findViewById(listId)).getChildAt(position);
    }

    private RadioButton tab(int index) {
        return (RadioButton) fragment.holder.HomeRadioGroup.getChildAt(index);
    }

    private void loaded() throws Exception {
        // Waits for nine filled rows, the head banner and head content adapters, three text banner
        // lines and the icon pager adapter.
        waitFor(() -> filledRows().size() == 9 && ((ViewPager) fragment.holder.banner.getChildAt(0)).getAdapter() != null
                && fragment.holder.mRvHomeHeadContent.getAdapter() != null && fragment.textBannerView.getChildCount() == 3
                && ((ViewPager) fragment.holder.HomeIconBanner.findViewById(R.id.cu_viewPage)).getAdapter() != null);
    }

    @Test
    public void homeTabShowsEverySectionAndOpensAGame() throws Exception {
        // A saved user id lets the home screen load; without one it stays on the empty layout, as
        // a later test shows.
        UserPrefs.saveUserId(context, "u1");
        open();
        loaded();
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9]", filledRows().keySet().toString());
        assertEquals(View.GONE, fragment.loadView.getVisibility());
        assertEquals("热门", tab(0).getText().toString());
        assertTrue(tab(0).isChecked());
        assertEquals(View.VISIBLE, fragment.floatLayout.getVisibility());

        // The first game of row kind 1 opens the detail screen with the app id 1008 that the test
        // server gives it.
        Intent detail = tapped(child(filledRows().get(1), R.id.rv_home_content, 0).findViewById(R.id.soft_item_layout));
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1008", detail.getStringExtra("appid"));

        // Another tab, then a pull: every section loads again, the first tab with it.
        tab(1).performClick();
        waitFor(() -> tab(1).isChecked());
        fragment.mRvHomeContent.refresh();
        // Reloading rebuilds the tab group with three tabs and checks the first tab again.
        waitFor(() -> fragment.holder.HomeRadioGroup.getChildCount() == 3 && tab(0).isChecked());
    }

    @Test
    public void stoppedServerShowsNoDataUntilATapLoadsThePage() throws Exception {
        UserPrefs.saveUserId(context, "u1");
        // With the server down, the no-data view shows and the load view stays visible.
        server.stop();
        open();
        waitFor(() -> fragment.mLlNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.loadView.getVisibility());

        // A fresh server is started, pointed at the app and stored in the field. A tap on the
        // no-data text then loads every row.
        server = ApiServer.start().pointApp(context);
        fragment.noDataTv.performClick();
        waitFor(() -> filledRows().size() == 9);
        assertEquals(View.GONE, fragment.loadView.getVisibility());
    }

    @Test
    public void withoutAUserIdNothingLoadsUntilTheButtonFindsOne() throws Exception {
        open();
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        // Tapping without a user id changes nothing. Once an id is saved, the same tap hides the
        // empty layout and loading starts.
        fragment.rootView.findViewById(R.id.btn_grab_moppet).performClick();
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());

        UserPrefs.saveUserId(context, "u1");
        fragment.rootView.findViewById(R.id.btn_grab_moppet).performClick();
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
        waitFor(() -> filledRows().size() == 9);
    }

    @Test
    public void aViewMadeAgainKeepsItsOneHeader() throws Exception {
        UserPrefs.saveUserId(context, "u1");
        open();
        loaded();
        // As a pager does with a page that leaves it and comes back.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Two headers, counting the refresh header, show that the recreated view did not add the
        // home header a second time.
        assertEquals(2, fragment.mRvHomeContent.getHeaders_includingRefreshCount());
        loaded();
    }

    /**
     * Uses a screen of normal height so the list can actually scroll the banner away.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTitleBarFadesInAsTheBannerScrollsAway() throws Exception {
        UserPrefs.saveUserId(context, "u1");
        open();
        waitFor(() -> fragment.contentAdapter != null && fragment.mRvHomeContent.getChildCount() > 2);
        // The banner 10 px out of view: the title bar has only begun to show.
        fragment.mRvHomeContent.scrollBy(0, (int) fragment.headView.getY() + 10);
        // Scrolling by headView's y plus 10 moves the banner just 10 px past the top. The
        // background alpha, which ranges from 0 to 255, must be above 0 but below 64.
        int alpha = fragment.mRlSoftTitle.getBackground().getAlpha();
        assertTrue("alpha " + alpha, alpha > 0 && alpha < 64);
    }

    @Test
    public void eachKindOfTapGoesWhereItsEntrySays() throws Exception {
        UserPrefs.saveUserId(context, "u1");
        open();
        loaded();
        Map<Integer, View> rows = filledRows();
        // Head banner: the entry of the page shown (an actiontype 3 subject on the second page).
        ViewPager bannerPager = (ViewPager) fragment.holder.banner.getChildAt(0);
        bannerPager.setCurrentItem(1);
        Intent subject = tapped(pageAt(bannerPager, 1));
        assertEquals(SubjectContentActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("s1", subject.getStringExtra("appid"));
        // An icon opens the list it names.
        ViewPager icons = (ViewPager) fragment.holder.HomeIconBanner.findViewById(R.id.cu_viewPage);
        // The third icon on the first icon page, which the server data gives location 100 and list
        // id new.
        Intent list = tapped(child(icons.getChildAt(0), R.id.rv_home_icon, 2).findViewById(R.id.ll_item_home_icon));
        assertEquals(ModelListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("100", list.getStringExtra("location"));
        assertEquals("new", list.getStringExtra("list_id"));
        // "More": subjects open their page, other modules the module list.
        Intent more = tapped(rows.get(4).findViewById(R.id.icon_more));
        assertEquals(TittleFragmentActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("subject_fragment", more.getStringExtra("tag"));
        // Kind 1 is a game module, whose more button opens the module list with list id 11.
        more = tapped(rows.get(1).findViewById(R.id.icon_more));
        assertEquals(ModelListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("11", more.getStringExtra("list_id"));
        // The advert acts on its game; a line of the text banner is searched for.
        assertEquals("1011", tapped(rows.get(5).findViewById(R.id.iv_home_item_adver)).getStringExtra("appid"));
        // The advert in row kind 5 starts an intent with app id 1011, and the first text banner
        // line sets the search tag to its words.
        Intent search = tapped(fragment.textBannerView.getChildAt(0));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("精灵", search.getStringExtra("key_soft_tag"));
    }

    /**
     * Finds a page by its left edge, index times the pager width, because a ViewPager's child
     * order need not follow page order. Returns null if that page is not laid out.
     */
    private static View pageAt(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void autoScrollingBannersTurnBackAtTheLastPage() throws Exception {
        UserPrefs.saveUserId(context, "u1");
        open();
        loaded();
        // The four apps of the custom banner, then three subjects in the special banner.
        HomeCustBanner apps = filledRows().get(3).findViewById(R.id.homecustbanner);
        // Starting from page 0, the four-page banner runs 1, 2, 3, then turns back through 2, 1, 0
        // and forward again to 1 instead of wrapping to the first page.
        apps.startAutoScroll();
        assertEquals("[1, 2, 3, 2, 1, 0, 1]", scrolled(apps.findViewById(R.id.cu_viewPage), 7));
        apps.stopAutoScroll();
        HomeSpecialBanner subjects = filledRows().get(4).findViewById(R.id.homespecial);
        HomeItemBannerBean subject = new HomeItemBannerBean();
        subject.setName("街机回忆");
        // Three subjects replace the row's data, so the special banner has three pages and turns
        // back after page 2.
        subjects.setData(Arrays.asList(subject, subject, subject), fragment.activity, "专题");
        subjects.startAutoScroll();
        assertEquals("[1, 2, 1, 0, 1]", scrolled(subjects.findViewById(R.id.cu_viewPage), 5));
        subjects.stopAutoScroll();
    }

    /** The page a banner's pager shows after each of so many auto-scroll steps. */
    private static String scrolled(ViewPager pager, int steps) {
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            // Each step idles the main looper for two seconds of virtual time, letting the
            // banner's posted scroll run before the page is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            pages.add(pager.getCurrentItem());
        }
        return pages.toString();
    }

    @Test
    public void labelsShowSixToAPageAndMoreTurnsThePage() throws Exception {
        UserPrefs.saveUserId(context, "u1");
        open();
        loaded();
        View row = filledRows().get(6);
        RecyclerView labels = row.findViewById(R.id.rv_home_item_label);
        View more = row.findViewById(R.id.icon_more);
        // Labels show six to a page with the more button visible. One tap shows the remaining two,
        // and the next tap returns to the first six.
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(6, labels.getAdapter().getItemCount());
        more.performClick();
        waitFor(() -> labels.getAdapter().getItemCount() == 2);
        // Item count and laid-out children are awaited separately, since the adapter changes
        // before the list lays out the new rows.
        waitFor(() -> labels.getChildCount() == 2);
        assertEquals("家用机", ((TextView) labels.getChildAt(0).findViewById(R.id.tv_home_item_lable)).getText().toString());
        more.performClick();
        waitFor(() -> labels.getAdapter().getItemCount() == 6);
        // The second label on the first page opens a list at location 700 with list id 2.
        Intent list = tapped(labels.getChildAt(1).findViewById(R.id.tv_home_item_lable));
        assertEquals("700", list.getStringExtra("location"));
        assertEquals("2", list.getStringExtra("list_id"));
    }

    @Test
    public void iconsAreSplitIntoPagesOfTen() {
        // splitIconPages needs no attached fragment. 23 icons give pages of 10, 10 and 3, 20 give
        // two full pages with no empty third page, and none give no pages.
        HomeFragment home = new HomeFragment();
        assertEquals("[10, 10, 3]", sizes(home.splitIconPages(icons(23))));
        assertEquals("[10, 10]", sizes(home.splitIconPages(icons(20))));
        assertEquals("[]", sizes(home.splitIconPages(icons(0))));
    }

    private static List<HomeIconInfo.HomeIconBean> icons(int count) {
        List<HomeIconInfo.HomeIconBean> icons = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            icons.add(new HomeIconInfo.HomeIconBean());
        }
        return icons;
    }

    private static String sizes(List<List<HomeIconInfo.HomeIconBean>> pages) {
        List<Integer> sizes = new ArrayList<>();
        for (List<HomeIconInfo.HomeIconBean> page : pages) {
            sizes.add(page.size());
        }
        return sizes.toString();
    }
}
