/*
 * Checks under Robolectric what BaseActivity's onCreate is expected to do for a subclass that sets
 * its layout first: run initView, initViews and initData in that order, find the title view before
 * initViews, share it as titleText and toolbarTitle, set context to the activity, and finish on a
 * click of the back button.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oem.zhyxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen built the way the app's screens are: layout first, then super.onCreate. */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            LinearLayout bar = new LinearLayout(this);
            TextView title = new TextView(this);
            title.setId(R.id.title);
            ImageView back = new ImageView(this);
            back.setId(R.id.nav_left_btn);
            bar.addView(back);
            bar.addView(title);
            // The layout is set before super.onCreate because the expected results need the title
            // and back views to be found by their ids.
            setContentView(bar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void initViews() {
            // Records whether titleText was already set when this hook ran, which the expected
            // "initViews:true" depends on.
            calls.add("initViews:" + (titleText != null));
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    @Test
    public void hooksRunAfterTheTitleBarIsFoundAndBackFinishes() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertEquals("[initView, initViews:true, initData]", screen.calls.toString());
        assertSame(screen.titleText, screen.toolbarTitle);
        assertSame(screen, screen.context);

        screen.findViewById(R.id.nav_left_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
