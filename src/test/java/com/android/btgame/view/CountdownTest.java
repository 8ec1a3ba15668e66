/*
 * Checks two timers on the main looper by moving Robolectric's clock forward. The send-code button
 * disables itself, counts down from 60s and then restores its text. The match countdown shows 3
 * down to 1 and calls onStart, then onFinish once the third second is up.
 */
package com.android.btgame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Test
    public void sendCodeButtonWaitsSixtySecondsThenCanBePressedAgain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CountdownButton button = new CountdownButton(activity);
        button.setText("获取验证码");
        activity.setContentView(button);

        // Starting disables the button and shows 60s at once, so no second request can be made
        // while it counts.
        button.startCountdown();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        // Advances the fake clock by 30 seconds and runs every task due in that span: 60 minus 30
        // leaves 30s.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("30s", button.getText().toString());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // At 60 seconds the button is enabled again, and the text set before starting comes back.
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void matchCountdownCountsThreeToOneThenFinishes() {
        TextView text = new TextView(Robolectric.setupActivity(Activity.class));
        final List<String> calls = new ArrayList<>();
        CountdownDialog countdown = new CountdownDialog(text);
        countdown.setListener(new CountdownDialog.CountdownListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });

        countdown.start();
        assertEquals("3", text.getText().toString());
        // Two seconds take 3 down to 1, one step per second.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1", text.getText().toString());
        // Only onStart has been called so far.
        assertEquals(1, calls.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[start, finish]", calls.toString());
    }
}
