package com.android.btgame.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.fragment.MineFragment;
import com.android.btgame.util.GameUtils;
import com.android.btgame.view.ClipPictureActivity;
import com.oem.zhyxt.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The account jobs on the screens that need GameUtils, DialogUtil, AvatarUtil and the mine tab. */
public class AccountScreensTest extends JobTest {
    /**
     * The same number as the register helper, so register and logIn agree.
     */
    static final String PHONE = AccountJobsTest.PHONE;

    /** Logs in on the login screen; the screen, closing when the login worked. */
    static LoginActivity logIn(String phone, String password) throws Exception {
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AccountJobsTest.type(root, R.id.mine_username, phone);
        AccountJobsTest.type(root, R.id.mine_password, password);
        // The toast text shown before the click, kept to tell the login's own answer apart.
        String before = ShadowToast.getTextOfLatestToast();
        screen.findViewById(R.id.btn_submit).performClick();
        // Compared by identity: the wait ends once the latest toast text is a different object
        // from the one seen before the click.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != before);
        // Returned whether or not the login worked, so callers decide by isFinishing().
        return screen;
    }

    /** A new user who registered and logged in with the phone. */
    static void newUser(ApiServer server) throws Exception {
        AccountJobsTest.register(server, PHONE, "abc123");
        assertTrue(logIn(PHONE, "abc123").isFinishing());
    }

    /** The mine tab, as a fragment on a screen of its own. */
    static View mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment tab = new MineFragment();
        // commitNow attaches the fragment at once, so getView() is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void registerBindsThePhoneShownMaskedOnTheMineTab() throws Exception {
        AccountJobsTest.register(server, PHONE, "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The first three and last four digits stay and the middle four are starred: 13800138000
        // becomes 138****8000.
        assertEquals("138****8000", text(mineTab(), R.id.tv_bind_phone));
    }

    @Test
    public void logInWithTheRegisteredPhoneAndNotWithAWrongPassword() throws Exception {
        AccountJobsTest.register(server, PHONE, "abc123");
        // The password differs from the registered one only in its last character.
        LoginActivity wrong = logIn(PHONE, "abc124");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login keeps the screen open and leaves the user logged out.
        assertFalse(wrong.isFinishing());
        assertFalse(GameUtils.isLoggedIn(wrong));
        LoginActivity right = logIn(PHONE, "abc123");
        assertTrue(right.isFinishing());
        assertTrue(GameUtils.isLoggedIn(right));
        assertEquals(server.url() + "/file/img/head.png", UserPrefs.getHeadUrl(right));
    }

    @Test
    public void aResetPasswordLogsIn() throws Exception {
        newUser(server);
        final ForgetActivity screen = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AccountJobsTest.type(root, R.id.et_forget_phone, PHONE);
        screen.findViewById(R.id.btn_countdown).performClick();
        // As on the register screen, the disabled send button shows the code request went out.
        waitFor(() -> !screen.sendCodeButton.isEnabled());
        AccountJobsTest.type(root, R.id.et_code, server.smsCode(PHONE));
        AccountJobsTest.type(root, R.id.et_password, "xyz789");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        // The old password no longer closes the login screen, so the reset replaced it.
        assertFalse(logIn(PHONE, "abc123").isFinishing());
        assertTrue(logIn(PHONE, "xyz789").isFinishing());
    }

    @Test
    public void aResetWithoutLogInNeedsTheCodeSentToThePhone() throws Exception {
        AccountJobsTest.register(server, PHONE, "abc123");
        final ForgetActivity screen = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AccountJobsTest.type(root, R.id.et_forget_phone, PHONE);
        screen.findViewById(R.id.btn_countdown).performClick();
        waitFor(() -> !screen.sendCodeButton.isEnabled());
        AccountJobsTest.type(root, R.id.et_password, "xyz789");
        screen.findViewById(R.id.btn_submit).performClick();
        // Asserted without waiting: the empty code is turned down on the screen itself.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A leading zero makes a code that never matches: a code of 482913 would become 0482913.
        AccountJobsTest.type(root, R.id.et_code, "0" + server.smsCode(PHONE));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        AccountJobsTest.type(root, R.id.et_code, server.smsCode(PHONE));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        assertTrue(logIn(PHONE, "xyz789").isFinishing());
    }

    /** The input of the dialog open now, typed into, and its confirm button pressed. */
    static void answerDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The input has no id of its own, so the parent of the dialog's content text is searched,
        // and every EditText in it gets the text.
        ViewGroup box = (ViewGroup) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) {
                ((EditText) box.getChildAt(i)).setText(text);
            }
        }
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Renames the user on the profile screen, as the nickname dialog is used. */
    static EditPersonalActivity rename(String name) throws Exception {
        EditPersonalActivity profile = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();
        profile.findViewById(R.id.rl_personal_username).performClick();
        answerDialog(name);
        // rename returns only after the dialog has closed, so callers can read the outcome
        // straight away.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return profile;
    }

    @Test
    public void aNewNicknameShowsOnProfileAndMineTabAfterARestart() throws Exception {
        newUser(server);
        EditPersonalActivity profile = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();
        profile.findViewById(R.id.rl_personal_username).performClick();
        // An empty name is refused at once, with no request made.
        answerDialog("");
        assertEquals("修改不能为空", ShadowToast.getTextOfLatestToast());
        rename("阿飞");
        // The mine tab is checked after a new login.
        logIn(PHONE, "abc123");
        assertEquals("阿飞", text(mineTab(), R.id.mine_username));
        profile = rename("小飞");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小飞", text(profile.getWindow().getDecorView(), R.id.tv_personal_username));
        // A second profile screen, built from scratch, must show the new name too, so the name did
        // not live only in the first screen.
        ActivityController<EditPersonalActivity> again = Robolectric.buildActivity(EditPersonalActivity.class).setup();
        assertEquals("小飞", text(again.get().getWindow().getDecorView(), R.id.tv_personal_username));
        assertEquals("小飞", text(mineTab(), R.id.mine_username));
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndShown() throws Exception {
        newUser(server);
        // The FeedBackJobsTest helpers supply the pictures and make the choice in the picker. The
        // crop screen it leads to is then read back as a started-for-result intent.
        FeedBackJobsTest.twoPictures();
        final EditPersonalActivity profile = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();
        profile.findViewById(R.id.rl_img_header).performClick();
        FeedBackJobsTest.pick(profile);
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, crop).setup().get();
        clip.findViewById(R.id.clip_picture_ok).performClick();
        // Hands the crop screen's result code and intent back to the profile screen, as Android
        // would when that screen finishes.
        shadowOf(profile).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // Concatenating with "" turns a missing URL into the text "null", so contains() cannot
        // throw while the upload is still running.
        waitFor(() -> ("" + UserPrefs.getHeadUrl(context)).contains("/file/up/"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.headerImage.getDrawable() instanceof BitmapDrawable);
        // Downloads the served avatar and compares it byte for byte with the cropped file kept by
        // the profile screen.
        try (InputStream served = new URL(UserPrefs.getHeadUrl(context)).openStream()) {
            assertArrayEquals(Files.readAllBytes(profile.headFile.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void theShareRowSaysItIsComing() throws Exception {
        // Needs no login: a new mine tab on a fresh app is enough.
        mineTab().findViewById(R.id.fragment_mine_fenxiang).performClick();
        assertEquals("功能正在开发中...", ShadowToast.getTextOfLatestToast());
    }
}
