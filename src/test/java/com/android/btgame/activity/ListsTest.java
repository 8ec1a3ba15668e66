/*
 * Exercises the list and page screens against the test server. It covers a tag list opened from a
 * game's detail page, model and category lists with sorting and paging, and subject and customised
 * pages. It also covers the one-fragment host with its subject and category tabs, the emulator
 * game list with an H5 game, the contact web page, and the zoomable help image. Screens are mostly
 * opened from intents built by open() and polled with waitFor until the server's data shows.
 * Helpers join game names, scroll a paged list to its end and read the next started intent.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.PopupWindow;

import com.android.btgame.JobTest;
import com.android.btgame.app.App;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.util.GameUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.oem.zhyxt.R;

import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Jobs G9 and G10: the lists, subject and customised pages, the one-fragment host, H5 and contact pages, help image. */
public class ListsTest extends JobTest {

    /**
     * Extras come as name-value pairs; an odd count throws on the last name. setup() runs the
     * activity through to resumed.
     */
    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(App.getInstance(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Joins the loaded games' names with commas, in list order, with no leading comma.
     */
    private static String names(CommonListActivity list) {
        StringBuilder names = new StringBuilder();
        for (AppInfo app : list.appList) {
            names.append(names.length() == 0 ? "" : ",").append(app.getName());
        }
        return names.toString();
    }

    /**
     * Each poll scrolls 5000 pixels so the list asks for its next page. It is done once size items
     * are loaded and the end footer shows.
     */
    private static void scrollToEnd(RecyclerView list, int size, java.util.List<?> items) throws Exception {
        waitFor(() -> {
            list.scrollBy(0, 5000);
            return items.size() == size && SearchActivityTest.shows(list, "没有更多了");
        });
    }

    /**
     * Returns null when nothing was started, so callers then fail on their first use of it.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tagOfADetailPageOpensTheListOfThatTag() throws Exception {
        SoftDetailActivity detail = open(SoftDetailActivity.class, "appid", "1001", "appname", "星际拳王");
        ViewGroup tags = detail.findViewById(R.id.ftv_detail_tag);
        // The detail page shows three tags, and the third opens a list titled by that tag.
        waitFor(() -> tags.getChildCount() == 3);
        tags.getChildAt(2).performClick();
        Intent intent = started(detail);
        assertEquals("双人", intent.getStringExtra("title"));
        ModelListActivity list = Robolectric.buildActivity(ModelListActivity.class, intent).setup().get();
        // The tag within the game's category.
        waitFor(() -> list.appList.size() == 2);
        assertEquals("星际拳王,怒之街头", names(list));
        assertEquals("双人", list.titleText.getText().toString());
        // A tag list has no drop-down title, and its loading view is gone once the two games
        // arrive.
        assertEquals(View.GONE, list.dropTitleText.getVisibility());
        assertEquals(View.GONE, list.loadingView.getVisibility());
    }

    @Test
    public void modelListShowsItsAdvertAboveTheNewestGames() throws Exception {
        // Location 100 with list id new gives ten newest games under an advert header.
        ModelListActivity list = open(ModelListActivity.class, "location", "100", "list_id", "new", "title", "新游");
        waitFor(() -> list.appList.size() == 10 && list.viewHolder != null);
        assertEquals("跑酷少年", list.appList.get(0).getName());
        // The advert opens the detail page of game 1015.
        list.viewHolder.mIvModelAdvert.performClick();
        Intent detail = started(list);
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1015", detail.getStringExtra("appid"));
    }

    @Test
    public void actionTypesOpenTheirPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each route gives an action type, the page it must open, and the extra that carries the
        // action value.
        Object[][] routes = {{"3", SubjectContentActivity.class, "appid"}, {"4", CustomizeActivity.class, "id"},
                {"5", ModelListActivity.class, "list_id"}};
        for (Object[] route : routes) {
            AppInfo action = new AppInfo();
            action.setActiontype((String) route[0]);
            action.setActionvalue("v" + route[0]);
            // The value is v plus the type, so the extra read back shows which action reached the
            // page.
            GameUtils.handleActionType(action, host, "250", "m", "");
            Intent page = started(host);
            assertEquals(((Class<?>) route[1]).getName(), page.getComponent().getClassName());
            assertEquals("v" + route[0], page.getStringExtra((String) route[2]));
            // Type 5 is only checked through handleActionType. For 3 and 4, a ReliefBig of the
            // same type must open the same page with r plus the type in the same extra.
            if (!route[0].equals("5")) {
                com.android.btgame.model.ReliefBig relief = new com.android.btgame.model.ReliefBig();
                relief.setActiontype((String) route[0]);
                relief.setActionvalue("r" + route[0]);
                GameUtils.handleReliefAction(relief, host, "250", "m");
                assertEquals("r" + route[0], started(host).getStringExtra((String) route[2]));
            }
        }
    }

    @Test
    public void categoryListResortsFromThePopupAndPagesToTheEnd() throws Exception {
        // Category 3 first shows four games, with the drop-down title visible for re-sorting.
        ModelListActivity list = open(ModelListActivity.class, "location", "300", "list_id", "3", "title", "冒险");
        waitFor(() -> list.appList.size() == 4);
        assertEquals("口袋精灵蓝,勇者冒险岛,龙之剑传说,跑酷少年", names(list));
        assertEquals(View.VISIBLE, list.dropTitleText.getVisibility());

        // The popup's sorts come from the cached emulator classification, so that cache is awaited
        // before the title is tapped.
        waitFor(() -> com.android.btgame.common.UserPrefs.getEmuClassify(list) != null);
        list.refreshView.performClick();
        PopupWindow popup = shadowOf(list.getApplication()).getLatestPopupWindow();
        RecyclerView sorts = popup.getContentView().findViewById(R.id.rv_popuwindow_rank);
        // The popup's recycler is laid out by hand at 480x400 so its first row exists to be
        // tapped.
        sorts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        sorts.layout(0, 0, 480, 400);
        sorts.getChildAt(0).findViewById(R.id.tv_rank_popuwindow_item).performClick();
        // Picking the first sort closes the popup and renames the title. The list then reloads to
        // ten games led by a different first game.
        assertEquals(false, popup.isShowing());
        assertEquals("格斗", list.dropTitleText.getText().toString());
        waitFor(() -> list.appList.size() == 10);
        assertEquals("星际拳王", list.appList.get(0).getName());
        // Fourteen games in all; once the end footer shows, the page counter stands at 3.
        scrollToEnd(list.rvGame, 14, list.appList);
        assertEquals(3, list.page);

        // A pull asks for page 1 again, which replaces the list.
        list.rvGame.refresh();
        waitFor(() -> list.page == 1 && list.appList.size() == 10);
    }

    @Test
    public void subjectOpensWithItsHeaderAndGames() throws Exception {
        SubjectContentActivity subject = open(SubjectContentActivity.class, "appid", "s1");
        // The header holder only exists once the subject's data is bound; title, summary and three
        // games all come from subject s1.
        waitFor(() -> subject.appList.size() == 3 && subject.holder != null);
        assertEquals("街机回忆", subject.titleText.getText().toString());
        assertEquals("那些年一起玩过的街机。", subject.holder.shortSummary.getText().toString().trim());
        assertEquals("星际拳王,钢铁突击,街头霸者", names(subject));

        // The open-close toggle swaps the short summary for the full one.
        subject.holder.openCloseTv.performClick();
        assertEquals(View.VISIBLE, subject.holder.subBreifSummary.getVisibility());
        assertEquals(View.GONE, subject.holder.shortSummary.getVisibility());
    }

    /** A list or pager with items in the view, or a tappable advert. */
    private static boolean filled(View view) {
        // Recyclers and pagers are judged by adapter count, not children, so an adapter with items
        // counts even before layout.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return ((RecyclerView) view).getAdapter().getItemCount() > 0;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            return ((ViewPager) view).getAdapter().getCount() > 0;
        }
        // The choice advert image counts as filled only once a click listener is set on it.
        if (view.getId() == R.id.iv_choice_item_adver) {
            return view.hasOnClickListeners();
        }
        // Otherwise the children are searched depth-first; a plain view matching none of the cases
        // counts as empty.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (filled(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static Set<Integer> filledSections(RecyclerView page) {
        Set<Integer> kinds = new TreeSet<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            // Only view types below 100 are counted, and the TreeSet keeps each kind once in
            // ascending order.
            int kind = page.getChildViewHolder(page.getChildAt(i)).getItemViewType();
            if (kind < 100 && filled(page.getChildAt(i))) {
                kinds.add(kind);
            }
        }
        return kinds;
    }

    @Test
    @Config(qualifiers = "w360dp-h6000dp")
    public void customisedPageShowsEveryKindOfSection() throws Exception {
        CustomizeActivity page = open(CustomizeActivity.class, "id", "c1");
        // All nine section kinds, 1 to 9, must each show content.
        waitFor(() -> filledSections(page.recyclerView).size() == 9);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9]", filledSections(page.recyclerView).toString());
        assertEquals("周末专场", page.titleText.getText().toString());

        // The download button opens the one-fragment host with the download fragment's tag.
        page.downloadButton.performClick();
        assertEquals("download_fragment", started(page).getStringExtra("tag"));
    }

    @Test
    public void unknownCustomisedPageShowsNoDataAndRetries() throws Exception {
        // The server has no page for id c9, so no-data shows. A tap retries, showing progress and
        // then no-data again.
        CustomizeActivity page = open(CustomizeActivity.class, "id", "c9");
        waitFor(() -> page.noDataLayout.getVisibility() == View.VISIBLE);
        page.noDataText.performClick();
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        waitFor(() -> page.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.noDataLayout.getVisibility());
    }

    @Test
    public void subjectsOfAModuleShowUnderTheirRecommendations() throws Exception {
        // The host takes the fragment tag and hands the title, list id and location on to the
        // subject fragment.
        TittleFragmentActivity host = open(TittleFragmentActivity.class, "tag", "subject_fragment", "title", "专题",
                "list_id", "23", "location", "4");
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("subject_fragment") != null);
        com.android.btgame.fragment.HomeSubjectFragment subjects = (com.android.btgame.fragment.HomeSubjectFragment)
                host.getSupportFragmentManager().findFragmentByTag("subject_fragment");
        RecyclerView list = subjects.getView().findViewById(R.id.rv_home_classify);
        RecyclerView top = subjects.getView().findViewById(R.id.rv_subject_list);
        // Both subjects must show in the lower list, and the top list must hold two
        // recommendations.
        waitFor(() -> SearchActivityTest.shows(list, "街机回忆") && SearchActivityTest.shows(list, "掌上冒险") && top.getAdapter() != null);
        assertEquals("专题", host.titleText.getText().toString());
        assertEquals(View.VISIBLE, subjects.getView().findViewById(R.id.rl_subject_top).getVisibility());
        assertEquals(2, top.getAdapter().getItemCount());
    }

    @Test
    public void categoryTabsKeepOnePagePerCategoryWhenTheirViewIsMadeAgain() throws Exception {
        // Two categories are passed as a serializable list extra, one tab page for each.
        java.util.ArrayList<EmuClassifyInfo.ChildBean> children = new java.util.ArrayList<>();
        for (String[] category : new String[][]{{"1", "格斗"}, {"2", "射击"}}) {
            EmuClassifyInfo.ChildBean child = new EmuClassifyInfo.ChildBean();
            child.setArrchildidd(category[0]);
            child.setCatname(category[1]);
            children.add(child);
        }
        Intent intent = new Intent(App.getInstance(), TittleFragmentActivity.class).putExtra("tag", "emu_fragment")
                .putExtra("title", "分类").putExtra("key_intent_list", children);
        TittleFragmentActivity host = Robolectric.buildActivity(TittleFragmentActivity.class, intent).setup().get();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("emu_fragment") != null);
        android.support.v4.app.Fragment tabs = host.getSupportFragmentManager().findFragmentByTag("emu_fragment");
        // As a pager or the back stack does with a page that leaves and comes back.
        host.getSupportFragmentManager().beginTransaction().detach(tabs).commitNow();
        // Detaching and attaching remakes the fragment's view. The pager must still hold exactly
        // two pages, titled by their categories.
        host.getSupportFragmentManager().beginTransaction().attach(tabs).commitNow();
        ViewPager pager = tabs.getView().findViewById(R.id.bt_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("射击", pager.getAdapter().getPageTitle(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void emulatorGameListOpensAnH5GameInItsPage() throws Exception {
        // The intent is read from the application shadow, as GameUtils starts the list from the
        // given context.
        GameUtils.openEmuGameList(context, "3", "冒险");
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        EmuGameListActivity list = Robolectric.buildActivity(EmuGameListActivity.class, intent).setup().get();
        waitFor(() -> list.appList.size() == 4 && SearchActivityTest.shows(list.recyclerView, "跑酷少年"));
        assertEquals("冒险", ((android.widget.TextView) list.findViewById(R.id.title)).getText().toString());

        View h5Row = null;
        // Finds the row that shows the H5 game; if several match, the last one wins.
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            if (SearchActivityTest.shows(list.recyclerView.getChildAt(i), "跑酷少年")) {
                h5Row = list.recyclerView.getChildAt(i);
            }
        }
        // Tapping the row's bar opens the H5 page, which must load that game's page url from the
        // test server.
        h5Row.findViewById(R.id.rank_ip_bar).performClick();
        Intent game = started(list);
        assertEquals(H5WebviewActivity.class.getName(), game.getComponent().getClassName());
        H5WebviewActivity page = Robolectric.buildActivity(H5WebviewActivity.class, game).setup().get();
        assertEquals(server.url() + "/page/h5/pksn.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void aPullOnTheEmulatorGameListShowsWhatChanged() throws Exception {
        GameUtils.openEmuGameList(context, "3", "冒险");
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        final EmuGameListActivity list = Robolectric.buildActivity(EmuGameListActivity.class, intent).setup().get();
        waitFor(() -> list.appList.size() == 4);
        // Raising the fc emulator version on the server and then pulling must bring version 9 into
        // the first game.
        server.setEmuVersion("fc", "9");
        list.recyclerView.refresh();
        waitFor(() -> "9".equals(list.appList.get(0).getMoniqibanbenhao()));
    }

    @Test
    public void contactPageLoadsTheUrlOfTheAppConfig() throws Exception {
        // Loads the app config first so the app holds a non-empty contact url before the page
        // opens.
        com.android.btgame.net.ApiClient.getInstance(context).getAppConfig(new AppConfigCallback(null));
        waitFor(() -> App.getInstance().getContactUrl() != null && !App.getInstance().getContactUrl().isEmpty());
        ContactActivity contact = open(ContactActivity.class);
        assertEquals(server.url() + "/page/contact.html", shadowOf(contact.webView).getLastLoadedUrl());
        assertEquals("联系我们", contact.titleText.getText().toString());
        assertNotNull(contact.findViewById(R.id.web_contact));
    }

    @Test
    public void aLinkOnTheContactPageIsFollowedInIt() throws Exception {
        ContactActivity contact = open(ContactActivity.class);
        final Uri link = Uri.parse(server.url() + "/page/h5/pksn.html");
        // WebResourceRequest is an interface, so a proxy implements it: getUrl returns the link
        // and every other method returns null.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? link : null);
        // Calls the page's WebViewClient as the WebView would for a tapped link; the link must
        // then load in that same WebView.
        shadowOf(contact.webView).getWebViewClient().shouldOverrideUrlLoading(contact.webView, tap);
        assertEquals(link.toString(), shadowOf(contact.webView).getLastLoadedUrl());
    }

    /** A touch of one finger or two at these x, halfway down the view. */
    private static void touch(View view, int action, float... xs) {
        // Pointer ids follow the index, so the second finger keeps id 1 across the down and move
        // events.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            // Every finger sits at half the view's height, so only x differs between fingers and
            // events.
            at[i].y = view.getHeight() / 2F;
        }
        // One event with a pointer per x, using precision 1 and no metastate, buttons, device,
        // edge flags, source or flags.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void theHelpImageZoomsWithTwoFingers() throws Exception {
        final ImageActivity help = open(ImageActivity.class);
        // A 1000x3000 bitmap, three times taller than wide.
        help.iv_setting.setImage(ImageSource.bitmap(Bitmap.createBitmap(1000, 3000, Bitmap.Config.ARGB_8888)));
        // the view takes its picture in when it is drawn
        final Canvas canvas = new Canvas(Bitmap.createBitmap(help.iv_setting.getWidth(), help.iv_setting.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll draws the view onto a canvas of its own size until it reports ready with a
        // base scale.
        waitFor(() -> {
            help.iv_setting.draw(canvas);
            return help.iv_setting.isReady();
        });
        float scale = help.iv_setting.getScale();
        float middle = help.iv_setting.getWidth() / 2F;
        touch(help.iv_setting, MotionEvent.ACTION_DOWN, middle - 10);
        // Second finger down: pointer index 1 is packed into the action by the index shift.
        touch(help.iv_setting, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, middle - 10, middle + 10);
        // The fingers move from 20 to 80 pixels apart, a spread that must raise the scale.
        touch(help.iv_setting, MotionEvent.ACTION_MOVE, middle - 40, middle + 40);
        assertTrue(help.iv_setting.getScale() > scale);
    }
}
