/*
 * Drives SearchActivity through its own views. It types into the search field and taps the go
 * button, scrolls the result list to load further pages, and taps history rows and hot-keyword
 * rows. Results come from the test's server asynchronously, so every step waits on the activity's
 * package-visible fields and adapters before asserting. Small helpers build the screen, run a
 * search, join the result names, pick a laid-out row, and look for a visible text anywhere in a
 * view tree.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.common.UserPrefs;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job G8: search with paging, the history and the recommendations. */
public class SearchActivityTest extends JobTest {

    /**
     * The controller is kept so the history test can destroy the activity and open a new one. That
     * way the history must come back from storage rather than from memory.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    private void open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
    }

    private void type(String word) {
        // Sets the word and then taps the go button, the same route a user takes. Any validation
        // of the word therefore happens inside the activity.
        search.searchInput.setText(word);
        search.findViewById(R.id.iv_go_search).performClick();
    }

    private String names() {
        // Joins the names in adapter order with commas. Index 0 gets no separator, so two apps
        // give "A,B".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < search.resultAdapter.apps.size(); i++) {
            names.append(i == 0 ? "" : ",").append(search.resultAdapter.apps.get(i).getName());
        }
        return names.toString();
    }

    /** The n-th row shown by a list of the search screen that holds the given view. */
    private static View row(RecyclerView list, int id, int n) {
        // Because of the && short-circuit, n is decremented only on children that hold the id. For
        // example, n = 1 skips the first matching child and returns the second. Only children
        // currently laid out are seen, so callers wait until this stops returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null && n-- == 0) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        // A TextView with the exact text decides the result through isShown, which is false if the
        // view or any of its ancestors is not visible.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        // Searches depth first and returns true at the first visible match. Views that are not
        // ViewGroups end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void searchPagesToTheEndAndEmptyResultShowsThePanel() throws Exception {
        open();
        type("益智");
        // The first word has 2 results, which fit on one page.
        waitFor(() -> search.resultAdapter.apps.size() == 2);
        assertEquals("共有2条搜索结果", search.searchCount.getText().toString());
        assertEquals("方块消消乐,泡泡射手", names());
        assertEquals(View.VISIBLE, search.resultList.getVisibility());

        type("拳王");
        // The second word has 11 results. The first page holds 10, so the 11th only arrives after
        // scrolling.
        waitFor(() -> search.resultAdapter.apps.size() == 10);
        assertEquals("共有11条搜索结果", search.searchCount.getText().toString());
        waitFor(() -> {
            // The scroll sits inside the wait so it is repeated until the next page has been
            // loaded and appended.
            search.resultList.scrollBy(0, 5000);
            return search.resultAdapter.apps.size() == 11;
        });
        // The page after the last is empty: paging stops there.
        waitFor(() -> {
            search.resultList.scrollBy(0, 5000);
            return shows(search.resultList, "没有更多了");
        });
        // Page 1 gave 10 results, page 2 gave 1, and page 3 came back empty, which leaves the page
        // counter at 3.
        assertEquals(3, search.searchPage);
        assertTrue(names().startsWith("星际拳王,拳王争霸"));

        type("不存在的游戏");
        // With no matches the panel becomes visible, the count reads 0 and the adapter is empty.
        waitFor(() -> search.searchDetailLayout.getVisibility() == View.VISIBLE);
        assertEquals("共有0条搜索结果", search.searchCount.getText().toString());
        assertEquals(0, search.resultAdapter.getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void historyIsKeptRunDeletedAndCleared() throws Exception {
        open();
        for (String word : new String[]{"益智", "赛车", "益智"}) {
            type(word);
            // The expected count depends on the word: 1 result for 赛车 and 2 for 益智. The itemCount
            // check makes each search finish before the next one starts.
            waitFor(() -> search.searchCount.getText().toString().equals(word.equals("赛车") ? "共有1条搜索结果" : "共有2条搜索结果")
                    && search.resultAdapter.getItemCount() > 0);
        }
        controller.pause().stop().destroy();

        // Reopened: the searches, newest first, a repeated word once.
        open();
        waitFor(() -> search.recomAdapter.getItemCount() == 2);
        // Three searches of two distinct words leave two entries, newest first, with the repeated
        // word kept once.
        assertEquals("[赛车, 益智]", search.searchHistory.toString());
        assertEquals(View.VISIBLE, search.clearRecordLayout.getVisibility());
        waitFor(() -> row(search.rvSearchRecom, R.id.tv_record_name, 1) != null);
        TextView first = row(search.rvSearchRecom, R.id.tv_record_name, 0).findViewById(R.id.tv_record_name);
        assertEquals("赛车", first.getText().toString());

        first.performClick();
        waitFor(() -> "共有1条搜索结果".equals(search.searchCount.getText().toString()));
        assertEquals("极速赛车手", names());

        // Emptying the field brings the history list back into view so its rows can be tapped.
        search.searchInput.setText("");
        waitFor(() -> row(search.rvSearchRecom, R.id.tv_record_name, 1) != null);
        // Deletes the second row, 益智, which leaves only 赛车 both in memory and in the adapter.
        row(search.rvSearchRecom, R.id.tv_record_name, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals("[赛车]", search.searchHistory.toString());
        assertEquals(1, search.recomAdapter.getItemCount());

        // The first tap empties the stored history to "[]". The second tap finds nothing to clear
        // and shows a different toast.
        search.findViewById(R.id.iv_recom_claer).performClick();
        assertEquals("[]", UserPrefs.getSearchHistory(context));
        assertEquals("清理成功！", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.iv_recom_claer).performClick();
        assertEquals("暂无历史记录，无需清理！", ShadowToast.getTextOfLatestToast());

        // An empty word is refused before any request.
        type(" ");
        assertEquals("搜索关键词不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", search.searchHistory.toString());
    }

    @Test
    public void hotKeywordSearchesAndHotGameOpens() throws Exception {
        open();
        // Both hot lists are filled from the server, so the wait covers their adapters and their
        // laid-out children.
        waitFor(() -> search.hotSearchList.getAdapter() != null && search.detailList.getAdapter() != null
                && search.hotSearchList.getChildCount() > 0 && search.detailList.getChildCount() > 0);
        assertEquals(View.VISIBLE, search.hotSearchTitle.getVisibility());

        TextView word = row(search.hotSearchList, R.id.search_title_name, 0).findViewById(R.id.search_title_name);
        assertEquals("拳王", word.getText().toString());
        // Tapping a hot keyword copies it into the search field and runs the search: 11 results.
        word.performClick();
        waitFor(() -> "共有11条搜索结果".equals(search.searchCount.getText().toString()));
        assertEquals("拳王", search.searchInput.getText().toString());

        // Starts are read from the application's queue. Clearing it first keeps earlier starts
        // from being mistaken for the detail screen.
        shadowOf(search.getApplication()).clearNextStartedActivities();
        row(search.detailList, R.id.soft_item_layout, 0).findViewById(R.id.soft_item_layout).performClick();
        Intent detail = shadowOf(search.getApplication()).getNextStartedActivity();
        assertEquals(SoftDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first hot game carries id 1008 to the detail screen as the appid extra.
        assertEquals("1008", detail.getStringExtra("appid"));
    }
}
