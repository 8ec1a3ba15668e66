package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.android.btgame.JobTest;
import com.android.btgame.common.UserPrefs;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

public class AccountJobsTest extends JobTest {
    /**
     * Eleven digits; the refused number further down is the same number with its last digit
     * dropped.
     */
    static final String PHONE = "13800138000";

    /**
     * Looks the id up under the given root; a view with that id that is not an EditText throws a
     * ClassCastException.
     */
    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Registers the phone with the code the stand-in sent, on the register screen. */
    static void register(ApiServer server, String phone, String password) throws Exception {
        final RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        type(root, R.id.et_forget_phone, phone);
        screen.findViewById(R.id.btn_countdown).performClick();
        // The countdown button turning disabled shows the screen accepted the number and sent the
        // request. The refused case keeps it enabled.
        waitFor(() -> !screen.countdownButton.isEnabled());
        type(root, R.id.et_code, server.smsCode(phone));
        type(root, R.id.et_password, password);
        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting works in the background, so the helper returns only once the screen closes
        // itself.
        waitFor(screen::isFinishing);
    }

    @Test
    public void registerBindsThePhone() throws Exception {
        register(server, PHONE, "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, UserPrefs.getPhone(context));
    }

    @Test
    public void aTenDigitPhoneIsRefusedByTheScreen() throws Exception {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ten digits, one short of a phone number.
        type(screen.getWindow().getDecorView(), R.id.et_forget_phone, "1380013800");
        screen.findViewById(R.id.btn_countdown).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.countdownButton.isEnabled());
        assertNull(server.smsCode("1380013800"));
    }
}
