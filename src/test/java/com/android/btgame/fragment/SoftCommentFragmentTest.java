/*
 * Exercises the comment tab on a game's detail page. commentTab opens the page through
 * SoftDetailActivityTest, clicks the last tab in the strip, and returns the fragment once its
 * adapter exists. Tests read the fragment's fields (comments, commentRatingBar, rv_comment, page)
 * directly. They also build GameCommentActivity by hand from the recorded intent, since
 * Robolectric only records started activities and does not launch them. Whether a game can be
 * rated depends on a stored AppInfo row at status 5, which installed saves before the tab is
 * opened.
 */
package com.android.btgame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.activity.GameCommentActivity;
import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.activity.SoftDetailActivityTest;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

public class SoftCommentFragmentTest extends JobTest {

    /** The comment tab of a game's page, chosen as a user does, once its first page is shown. */
    static SoftCommentFragment commentTab(String id) throws Exception {
        SoftDetailActivity page = SoftDetailActivityTest.open(id);
        // must_install_tab's first child is the strip of tab cells; its last cell is the comment
        // tab, and the same index finds the fragment.
        ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.must_install_tab)).getChildAt(0);
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        SoftCommentFragment tab = (SoftCommentFragment) SoftDetailActivityTest.tab(page, strip.getChildCount() - 1);
        waitFor(() -> tab.commentAdapter != null);
        return tab;
    }

    static View row(SoftCommentFragment tab, int position) throws Exception {
        // The adapter position is one past the comment index, so comment 0 is at adapter position
        // 1. The wait covers rows not yet laid out.
        waitFor(() -> tab.rv_comment.findViewHolderForAdapterPosition(position + 1) != null);
        return tab.rv_comment.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    static void installed(String id) {
        AppInfo game = new AppInfo();
        game.setId(id);
        // Status 5 is the state the tab treats as installed, as the rating tests below show.
        game.setAppStatus(5);
        AppInfoDaoHelper.getInstance().saveApp(game);
    }

    static void tapStar(View bar, int star) {
        // Touches the middle of a star, assuming five stars of equal width; for star 3 on a
        // 500-pixel bar, x = 2.5 × 100 = 250. The bar must be laid out, or its width of 0 puts
        // every touch at x = 0.
        float x = (star - 0.5F) * bar.getWidth() / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 1, 0));
    }

    @Test
    public void aCommentPostedWithThreeStarsShowsInTheListAndOnAFreshOpen() throws Exception {
        installed("1001");
        SoftCommentFragment tab = commentTab("1001");
        // The server holds two comments for 1001 before this test posts.
        assertEquals(2, tab.comments.size());
        assertEquals("2人评论", tab.scoreNumText.getText().toString());
        assertEquals("点击任意星星来评论", ((TextView) tab.getView().findViewById(R.id.tv_frament_wait)).getText().toString());

        tapStar(tab.commentRatingBar, 3);
        Intent post = shadowOf(tab.getActivity()).getNextStartedActivity();
        // The star count travels to the comment screen in the "num" extra.
        assertEquals(3, post.getIntExtra("num", 0));
        GameCommentActivity screen = Robolectric.buildActivity(GameCommentActivity.class, post).setup().get();
        ((EditText) screen.findViewById(R.id.et_game_comment_msg)).setText("三颗星，手感不错");
        screen.findViewById(R.id.tv_game_comment_sub).performClick();
        waitFor(screen::isFinishing);
        // The new comment is appended after the two existing ones in the open tab.
        assertEquals("三颗星，手感不错", tab.comments.get(2).getMsg());
        // Three stars are stored as pingfen 6.
        assertEquals(6, tab.comments.get(2).getPingfen());

        SoftCommentFragment again = commentTab("1001");
        // On a fresh open the new comment comes back first, ahead of the two older ones.
        assertEquals(3, again.comments.size());
        assertEquals("三颗星，手感不错", ((TextView) row(again, 0).findViewById(R.id.tv_item_detail_comment_msg)).getText().toString());
        assertEquals(6, again.comments.get(0).getPingfen());
    }

    @Test
    public void aCommentNeedsTextAndStars() throws Exception {
        Intent post = new Intent(context, GameCommentActivity.class).putExtra("num", 3).putExtra("appid", "1001");
        GameCommentActivity screen = Robolectric.buildActivity(GameCommentActivity.class, post).setup().get();
        ((EditText) screen.findViewById(R.id.et_game_comment_msg)).setText("   ");
        screen.findViewById(R.id.tv_game_comment_sub).performClick();
        assertEquals("内容不能不为空", ShadowToast.getTextOfLatestToast());

        // putExtra changes the same intent, so post now carries num 0 for this second screen.
        GameCommentActivity unrated = Robolectric.buildActivity(GameCommentActivity.class, post.putExtra("num", 0)).setup().get();
        ((EditText) unrated.findViewById(R.id.et_game_comment_msg)).setText("好玩");
        unrated.findViewById(R.id.tv_game_comment_sub).performClick();
        assertEquals("您还没有打分", ShadowToast.getTextOfLatestToast());
        // Neither rejected submission may close its screen.
        assertFalse(screen.isFinishing() || unrated.isFinishing());
    }

    @Test
    public void onlyAnInstalledGameCanBeRated() throws Exception {
        SoftCommentFragment tab = commentTab("1001");
        // With no installed row for 1001, the prompt asks the user to install first.
        assertEquals("安装后可评论", ((TextView) tab.getView().findViewById(R.id.tv_frament_wait)).getText().toString());
        tapStar(tab.commentRatingBar, 3);
        // A tap on the stars must start no screen at all.
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aTabMarkedVisibleBeforeItIsAddedAsksForTheInstallOnceShown() throws Exception {
        SoftDetailActivity page = SoftDetailActivityTest.open("1001");
        SoftCommentFragment tab = new SoftCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("appid", "1001");
        arguments.putString("pingfen", "8");
        tab.setArguments(arguments);
        // A pager marks its current page visible before it adds the page.
        tab.setUserVisibleHint(true);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("安装后可评论", ((TextView) tab.getView().findViewById(R.id.tv_frament_wait)).getText().toString());
        // The rating bar is made unclickable as well as showing the prompt.
        assertFalse(tab.commentRatingBar.isClickable());
    }

    @Test
    public void aLikeRaisesTheCountOnce() throws Exception {
        SoftCommentFragment tab = commentTab("1001");
        TextView count = row(tab, 0).findViewById(R.id.tv_item_detail_comment_ding);
        assertEquals("0", count.getText().toString());
        // The count must rise to 1 after the first like.
        row(tab, 0).findViewById(R.id.iv_detail_comment_ding).performClick();
        waitFor(() -> "1".equals(count.getText().toString()));
        row(tab, 0).findViewById(R.id.iv_detail_comment_ding).performClick();
        // A second like only shows a toast, and the count stays at 1.
        waitFor(() -> "已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void moreCommentsLoadAPageAtATime() throws Exception {
        AtomicInteger posted = new AtomicInteger();
        for (int i = 0; i < 12; i++) {
            // Posts 12 comments for game 1005 one at a time, waiting for each success before
            // sending the next. This fixes their order on the server, 第0条 through 第11条.
            ApiClient.getInstance(context).submitComment(new ApiCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    posted.incrementAndGet();
                }
            }, "10001", "第" + i + "条", "8", "1005");
            // The wait lambda needs an effectively final copy of the loop index.
            int sent = i + 1;
            waitFor(() -> posted.get() == sent);
        }
        SoftCommentFragment tab = commentTab("1005");
        // The first page holds 10 comments.
        assertEquals(10, tab.comments.size());
        tab.rv_comment.scrollBy(0, 100000);
        waitFor(() -> tab.comments.size() == 12);
        // Newest comes first, so the first posted comment, 第0条, ends last at index 11.
        assertEquals("第0条", tab.comments.get(11).getMsg());
        // After pages 1 and 2 have loaded, the fragment's page counter stands at 3.
        assertEquals(3, tab.page);
    }
}
