/*
 * Checks the main screen's new-feedback badge. A fresh user sends one feedback through the form,
 * and the test server adds a staff reply to that thread, so the main screen must show the badge.
 * Opening the thread list shows the reply, which counts as reading it, so a pause and resume of
 * the main screen must then hide the badge.
 */
package com.android.btgame.activity;

import static com.android.btgame.activity.FeedBackJobsTest.form;
import static com.android.btgame.activity.FeedBackJobsTest.row;
import static com.android.btgame.activity.FeedBackJobsTest.submit;
import static com.android.btgame.activity.FeedBackThreadsTest.text;
import static com.android.btgame.activity.FeedBackThreadsTest.threads;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.btgame.JobTest;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The new-feedback badge of the main screen (needs MainActivity compiled). */
public class FeedBackBadgeTest extends JobTest {

    @Test
    public void aStaffReplyLightsTheBadgeUntilTheThreadsAreRead() throws Exception {
        AccountScreensTest.newUser(server);
        submit(form("闪退"));
        server.addStaffReply(threads().messages.get(0).getId(), "已修复");
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Polled rather than asserted, since the badge can change after setup returns.
        waitFor(() -> main.get().mViewFeedBack.getVisibility() == View.VISIBLE);
        FeedBackListActivity list = threads();
        assertEquals("作者回复:", text(row((RecyclerView) row(list.recyclerView, 1).findViewById(R.id.rv_item), 0), R.id.tv_huifu_title));
        // The thread list has already been opened above; only this pause and resume gives the main
        // screen its chance to look again.
        main.pause().resume();
        waitFor(() -> main.get().mViewFeedBack.getVisibility() == View.GONE);
    }
}
