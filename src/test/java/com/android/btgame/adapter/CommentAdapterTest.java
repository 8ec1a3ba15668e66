/*
 * Binds one comment into a CommentAdapter row and taps its praise area twice. Only the first tap
 * counts: the shown count and the model both go from 7 to 8, and the model's status turns false.
 */
package com.android.btgame.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.btgame.model.AppComment;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

    @Test
    public void aPraiseShowsPlusOneAndCountsOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppComment comment = new AppComment();
        // Starts true; the test expects the tap to turn it false and the second tap to leave the
        // count at 8.
        comment.status = true;
        comment.zannum = 7;
        comment.message = "好玩";
        comment.dateline = "1700000000";
        CommentAdapter adapter = new CommentAdapter(Arrays.asList(comment), activity);
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        CommentAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        list.addView(row.itemView);
        adapter.onBindViewHolder(row, 0);

        row.itemView.findViewById(R.id.ll_praise).performClick();
        row.itemView.findViewById(R.id.ll_praise).performClick();
        assertEquals("8", ((TextView) row.itemView.findViewById(R.id.tv_praise)).getText().toString());
        assertEquals(8, comment.zannum);
        assertFalse(comment.status);
        // Robolectric keeps the last popup shown by the application, so this reads the notice the
        // tap raised and expects it to say +1.
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("+1", ((TextView) notice.getContentView()).getText().toString());
    }
}
