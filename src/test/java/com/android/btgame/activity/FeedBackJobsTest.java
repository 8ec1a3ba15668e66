/*
 * Drives the feedback form as a user would, and offers each step as a static helper that the other
 * feedback tests import. The helpers lay out a recycler so its rows exist, answer the image
 * picker, and fill the form by typing part of a game name and tapping a suggestion. They also
 * submit and wait for the form to close. The order is fixed: pictures are written before the form
 * opens, the add-picture row is tapped before pick answers, and submit returns only after the form
 * finishes. The one test checks that empty text is refused and that retyped text then goes through
 * with its pictures.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.btgame.JobTest;
import com.android.btgame.common.UserPrefs;
import com.oem.zhyxt.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class FeedBackJobsTest extends JobTest {

    /** Two pictures in the shared Pictures folder, where the picker takes the newest from. */
    static void twoPictures() throws Exception {
        // This is Robolectric's shadowed external storage, and mkdirs is needed because the folder
        // need not exist in a fresh test environment.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, "shot" + i + ".png"))) {
                // Widths 40 and 41 give two distinct 40x30 and 41x30 PNG files.
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Lays a recycler out so its rows exist; its row at position. */
    static View row(RecyclerView list, int position) {
        // Robolectric does no real layout pass, so the recycler is measured and laid out by hand
        // at 1080x4000. Without this, findViewHolderForAdapterPosition finds no holder and the
        // next call fails on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the screen's pending picker request the way the picker does. */
    static void pick(Activity activity) {
        // The screen must already have started the picker for a result; when nothing was started
        // this is null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A real picker is built from the same intent so its own defaults choose the pictures, and
        // its result code and intent are handed back to the form.
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The feedback form with a game and a text typed; a suggested game is taken as it is tapped. */
    static FeedBackActivity form(String text) throws Exception {
        final FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        form.titleEdit.setText("街头");
        // Typing starts a title search; the popup field stays null until the suggestions arrive.
        waitFor(() -> form.titlePopup != null);
        // Row 1 of the suggestion list is tapped, and the title box must then hold that game's
        // full name.
        row((RecyclerView) form.titlePopup.getContentView().findViewById(R.id.rv_feedback_title), 1).performClick();
        assertEquals("怒之街头", form.titleEdit.getText().toString());
        ((EditText) form.findViewById(R.id.et_feed_content)).setText(text);
        return form;
    }

    static void submit(FeedBackActivity form) throws Exception {
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous and the form finishes itself on success, so finishing is the
        // signal to read the toast.
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The form for feedback on a suggested game with two pictures picked, as the screen is used. */
    static FeedBackActivity withTwoPictures(String text) throws Exception {
        twoPictures();
        final FeedBackActivity form = form(text);
        // Picks the game-feedback kind before any picture is added.
        form.findViewById(R.id.rb_feedback_game).performClick();
        // With no picture picked yet, row 0 of the image grid is the one holding the add button.
        row(form.imageRecycler, 0).findViewById(R.id.add_pic).performClick();
        pick(form);
        // Two picked pictures give three items, so the grid keeps one entry beyond the pictures.
        waitFor(() -> form.imageItems.size() == 3);
        return form;
    }

    static void sendFeedback(String text) throws Exception {
        submit(withTwoPictures(text));
    }

    @Test
    public void sendFeedbackWithTwoPicturesAfterARefusal() throws Exception {
        // A saved user id is enough to submit; no account is made.
        UserPrefs.saveUserId(context, "10001");
        FeedBackActivity form = withTwoPictures("");
        // Empty text must be refused with a toast while the form stays open, keeping the picked
        // pictures for the retry.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_feed_content)).setText("进不去第二关");
        submit(form);
        // Only two pictures were sent, so the newest thread's third picture slot stays invisible.
        assertEquals(View.INVISIBLE, row(FeedBackThreadsTest.threads().recyclerView, 1).findViewById(R.id.img_feedback3).getVisibility());
    }
}
