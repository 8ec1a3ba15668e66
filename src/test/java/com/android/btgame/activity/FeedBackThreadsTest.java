/*
 * Checks the feedback thread list against the test server. Sent feedback must show first with its
 * game and pictures, and a picture must open the full-screen browser. A reply must appear under
 * its thread, a delete must stick, and a pause after paging must reload page one. threads() and
 * text() are shared with the badge test, while the form helpers come from the jobs test. Each test
 * starts from a new user or a saved user id and polls with waitFor, because server results arrive
 * after setup returns.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.btgame.activity.FeedBackJobsTest.form;
import static com.android.btgame.activity.FeedBackJobsTest.row;
import static com.android.btgame.activity.FeedBackJobsTest.sendFeedback;
import static com.android.btgame.activity.FeedBackJobsTest.submit;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.adapter.FeedBackTitleAdapter;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.oem.zhyxt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.btgame.view.imagebrowse.activity.ImageBrowseActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The feedback jobs that need the thread list (GameUtils): threads, replies, delete, pictures. */
public class FeedBackThreadsTest extends JobTest {

    /** The thread list screen, with its first page shown. */
    static FeedBackListActivity threads() throws Exception {
        // The adapter is only created once the first page has loaded, so a non-null adapter means
        // rows can be laid out.
        final FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        waitFor(() -> list.adapter != null);
        return list;
    }

    /**
     * The view under id must be a TextView; any other view fails the cast.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void sentFeedbackComesFirstInTheThreadsWithItsPictures() throws Exception {
        AccountScreensTest.newUser(server);
        // The text-only feedback goes first, so the one with pictures is the newest and must sit
        // at position 1.
        submit(form("闪退"));
        sendFeedback("进不去第二关");
        View first = row(threads().recyclerView, 1);
        assertEquals("进不去第二关", text(first, R.id.tv_feedback_title));
        assertEquals("怒之街头", text(first, R.id.tv_feedback_name));
        // Two pictures fill slots 1 and 2; slot 3 is invisible rather than gone, so it still takes
        // its space.
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_feedback2).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.img_feedback3).getVisibility());
    }

    @Test
    public void aThreadPictureOpensFullScreenAndAnotherAppsRenameBroadcastLeavesItAlone() throws Exception {
        AccountScreensTest.newUser(server);
        sendFeedback("花屏");
        FeedBackListActivity list = threads();
        row(list.recyclerView, 1).findViewById(R.id.img_feedback1).performClick();
        // Tapping a picture starts the browser, and its intent is replayed into a real
        // ImageBrowseActivity.
        Intent browse = shadowOf(list).getNextStartedActivity();
        ImageBrowseActivity screen = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        final View root = screen.getWindow().getDecorView();
        // The indicator reads position over total: the first of two pictures.
        assertEquals("1/2", text(root, R.id.common_indicator));
        waitFor(() -> ((ImageView) root.findViewById(R.id.common_image)).getDrawable() != null);

        // imageUrls is private, so reflection reads the very list the screen holds; the same list
        // object is checked after the broadcasts.
        Field field = ImageBrowseActivity.class.getDeclaredField("imageUrls");
        field.setAccessible(true);
        List<?> urls = (List<?>) field.get(screen);
        String first = (String) urls.get(0);
        // The first broadcast names the shown picture as its source but gives a remote path
        // elsewhere; the second carries no extras at all. The screen must leave its list and
        // indicator unchanged after both.
        context.sendBroadcast(new Intent(ImageBrowseActivity.ACTION_FILE_RENAME)
                .putExtra(ImageBrowseActivity.EXTRA_SOURCE_FILE_PATH, first)
                .putExtra(ImageBrowseActivity.EXTRA_REMOTE_PATH, "/sdcard/other.png"));
        context.sendBroadcast(new Intent(ImageBrowseActivity.ACTION_FILE_RENAME));
        // Broadcasts are delivered on the main looper, so idling it runs both receivers before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, urls.get(0));
        assertEquals("1/2", text(screen.getWindow().getDecorView(), R.id.common_indicator));
    }

    @Test
    public void aReplyShowsUnderTheThreadAndADeletedThreadStaysGone() throws Exception {
        AccountScreensTest.newUser(server);
        submit(form("闪退"));
        final FeedBackListActivity list = threads();
        // The reply icon on the first thread opens the reply bar.
        row(list.recyclerView, 1).findViewById(R.id.iv_huifu).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_feedback_list).getVisibility());
        list.findViewById(R.id.btn_submit).performClick();
        // The empty check runs at once, so the toast is read without waiting.
        assertEquals("回复不能为空", ShadowToast.getTextOfLatestToast());
        list.replyEdit.setText("还是闪退");
        list.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each thread row holds its own recycler of replies. The new reply is its row 0, and the
        // reply bar closes after success.
        RecyclerView replies = (RecyclerView) row(list.recyclerView, 1).findViewById(R.id.rv_item);
        assertEquals("还是闪退", text(row(replies, 0), R.id.tv_huifu_content));
        assertEquals(View.GONE, list.findViewById(R.id.ll_feedback_list).getVisibility());

        row(list.recyclerView, 1).findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation in a SweetAlert dialog, whose confirm button is found by
        // the library's own id.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.adapter.getItemCount());
        // A freshly opened list also shows no threads, so the delete reached the server and not
        // only the adapter.
        assertEquals(0, threads().adapter.getItemCount());
    }

    @Test
    public void aPauseAfterLoadingMoreShowsTheThreadsAgainFromTheFirstPage() throws Exception {
        UserPrefs.saveUserId(context, "10001");
        final AtomicInteger sent = new AtomicInteger();
        // Eleven feedbacks are sent straight through ApiClient, one more than the ten a first page
        // holds. The test waits until every success callback has counted.
        for (int i = 0; i < 11; i++) {
            ApiClient.getInstance(context).submitFeedback(new ApiCallback<String>() {
                @Override
                public void onSuccess(String body) {
                    sent.incrementAndGet();
                }
            }, "第" + i + "条", "10001", "", "", "", "1");
        }
        waitFor(() -> sent.get() == 11);
        ActivityController<FeedBackListActivity> screen = Robolectric.buildActivity(FeedBackListActivity.class).setup();
        final FeedBackListActivity list = screen.get();
        waitFor(() -> list.adapter != null);
        waitFor(() -> {
            // Each poll scrolls far down so the list asks for its next page, until all eleven are
            // loaded and the end footer shows.
            list.recyclerView.scrollBy(0, 100000);
            return list.messages.size() == 11 && SearchActivityTest.shows(list.recyclerView, "没有更多了");
        });
        // The current adapter is kept so that a new one made after resume can be told apart.
        final FeedBackTitleAdapter shown = list.adapter;
        screen.pause().resume();
        waitFor(() -> list.adapter != shown);
        // Ten rows means only the first page was loaded again, not the eleven shown before the
        // pause.
        assertEquals(10, list.adapter.getItemCount());
    }
}
