/*
 * Drives a two-player local match through real screens under Robolectric. One lobby opens a host
 * room that listens on a local port, and a second lobby joins it by decoding the QR bitmap the
 * host shows and handing that text back as a scanner result. Each lobby saves its own user id
 * before opening, so the latest id decides who is acting. Every screen opened goes into a shared
 * list, which the after-test hook destroys so the next test starts without a room. Steps wait with
 * pass, which runs the main looper and sleeps, because the room's socket work finishes off the
 * main thread.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.retroactivity.EmulatorActivity;
import com.android.btgame.util.GameUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeReader;
import com.oem.zhyxt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A local match on this machine: the host's room and a guest that joins it by its QR code. */
public class LocalMatchTest extends JobTest {

    /**
     * Intents started by any of the screens are read from this one application-wide queue, which
     * is why started has to skip over intents of other kinds.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Holds every controller that open built, so closeScreens can destroy them in the order they
     * were opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void onWifi() {
        // Installs a connected TYPE_WIFI network as the active one before each test, so every
        // screen runs as if on Wi-Fi.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Guests are destroyed as well as the host, so no connection from this test is left
            // for the next test's port probe.
            screen.destroy(); // the host's room closes its port
        }
    }

    /**
     * setup drives the activity through create, start, resume and visible; its controller is
     * recorded for teardown and the live instance is returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The nickname is a fixed prefix plus the id, so the other player's screen can later be
     * searched for that exact text. The tests tell the same game from a different one only by the
     * gamepath extra.
     */
    private LocalConfrontationUI lobby(String userId, String gamePath) {
        UserPrefs.saveUserId(context, userId);
        UserPrefs.saveNickname(context, userId, "玩家" + userId);
        return open(LocalConfrontationUI.class, new Intent().putExtra("libpath", "/lib/fba_libretro.so")
                .putExtra("gamepath", gamePath).putExtra("pad", "/pad.cfg").putExtra("game", "星际拳王").putExtra("logo_url", ""));
    }

    /**
     * Tries up to 1000 rounds, each running 100 ms of fake main-looper time and then sleeping 10
     * ms of real time so background threads can progress. That is about ten seconds at most before
     * the final assert fails.
     */
    private static void pass(Condition condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.holds());
    }

    /** The next screen started of that kind, the others started meanwhile passed over. */
    private Intent started(Class<?> type) throws Exception {
        // Drops intents of other classes from the head of the queue until one of the wanted class
        // is at the front; if none is queued yet, the queue drains and the poll tries again.
        pass(() -> {
            while (app.peekNextStartedActivity() != null
                    && !type.getName().equals(app.peekNextStartedActivity().getComponent().getClassName())) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        // Takes the matching intent off the queue, so a second call returns the next one of that
        // kind, as with the two emulator launches.
        return app.getNextStartedActivity();
    }

    /** The host opens a room; its card shows the QR code that a guest scans: "address,code". */
    private CreateARoomUI hostRoom() throws Exception {
        // Host 7001 taps create. Robolectric only records the started intent, so it is then opened
        // as a real room screen.
        lobby("7001", "/games/xjqw/xjqw.bin").findViewById(R.id.host_create_ll).performClick();
        CreateARoomUI host = open(CreateARoomUI.class, started(CreateARoomUI.class));
        // Waits until something accepts connections on local port 3218, where the room is expected
        // to listen; try-with-resources closes the probe at once.
        pass(() -> {
            try (Socket probe = new Socket("127.0.0.1", 3218)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        return host;
    }

    private static String qrCode() throws Exception {
        // Runs half a second of fake main-looper time so the code dialog is showing with its
        // bitmap.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.code_dialog_qr);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the image into an ARGB array for zxing. PURE_BARCODE tells the reader the bitmap
        // holds only the code, unskewed, as a generated image does.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** The guest opens the join sheet and scans; the scanner answers with its result. */
    private static void scan(LocalConfrontationUI guest, int resultCode, Intent result) throws Exception {
        // Opens the join sheet from the lobby, then taps its scan entry, which starts the scanner
        // for a result.
        guest.findViewById(R.id.add_create_ll).performClick();
        guest.bottomDialog.findViewById(R.id.code_tv).performClick();
        ShadowActivity.IntentForResult request;
        // Skips other for-result requests until the one carrying the zxing integrator's request
        // code; the clicks above must have queued it.
        do {
            request = shadowOf(guest).getNextStartedActivityForResult();
        } while (request.requestCode != IntentIntegrator.REQUEST_CODE);
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());
        // Delivers the result to the lobby as if the scanner had finished with it.
        shadowOf(guest).receiveResult(request.intent, resultCode, result);
    }

    @Test
    public void guestJoinsByTheHostsCodeAndBothStartTheGame() throws Exception {
        CreateARoomUI host = hostRoom();
        String code = qrCode();
        String address = GameUtils.getLocalIpAddress(context);
        assertTrue(code.matches(address.replace(".", "\\.") + ",\\d{4}"));

        LocalConfrontationUI guestLobby = lobby("7002", "/games/xjqw/xjqw.bin");
        scan(guestLobby, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        // Joining opens a room screen for the guest too, headed by the host's nickname.
        CreateARoomUI guest = open(CreateARoomUI.class, started(CreateARoomUI.class));
        assertEquals("玩家7001", ((TextView) guest.findViewById(R.id.nickName_tv)).getText().toString());
        // Polls until the host's screen shows the guest's nickname, meaning the join reached the
        // host.
        pass(() -> find(host.getWindow().getDecorView(), "玩家7002") != null);

        // The test expects the host's own launch to be queued before the guest's.
        host.findViewById(R.id.start_rl).performClick();
        Intent hostLaunch = started(EmulatorActivity.class);
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(hostLaunch.getBooleanExtra("client", true));
        assertTrue(hostLaunch.getBooleanExtra("netplay", false));
        Intent guestLaunch = started(EmulatorActivity.class);
        assertEquals(address, guestLaunch.getStringExtra("host"));
        assertTrue(guestLaunch.getBooleanExtra("client", false));
        assertEquals("/games/xjqw/xjqw.bin", guestLaunch.getStringExtra("gamepath"));
    }

    @Test
    public void aGuestWhoLeavesIsTakenOffAndAnotherGameIsTurnedAway() throws Exception {
        CreateARoomUI host = hostRoom();
        String code = qrCode();
        scan(lobby("7002", "/games/xjqw/xjqw.bin"), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        CreateARoomUI guest = open(CreateARoomUI.class, started(CreateARoomUI.class));
        // The host counts itself, so two members means the guest has joined.
        pass(() -> host.members.size() == 2);

        // The guest leaves through its edit button, and the host drops back to one member.
        guest.findViewById(R.id.edit_rl).performClick();
        pass(() -> host.members.size() == 1);
        // With only the host left, start shows a toast instead of launching.
        host.findViewById(R.id.start_rl).performClick();
        assertEquals("请等待用户加入哦~~~", ShadowToast.getTextOfLatestToast());

        // A third player with a different game path scans the same code; the host refuses with a
        // toast and its member count stays at one.
        scan(lobby("7003", "/games/other/other.bin"), Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        pass(() -> "不同类型的游戏不能加入此主机".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, host.members.size());
    }

    @Test
    public void aCancelledScanAndAHostNotThereAreToldToThePlayer() throws Exception {
        LocalConfrontationUI guest = lobby("7002", "/games/xjqw/xjqw.bin");
        scan(guest, Activity.RESULT_CANCELED, null);
        assertEquals("扫码取消！", ShadowToast.getTextOfLatestToast());

        // A well-formed code carrying this machine's address but no room behind it ends in a
        // message in the connect dialog; it is set asynchronously, hence the poll.
        scan(guest, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, GameUtils.getLocalIpAddress(context) + ",1234"));
        TextView message = guest.deviceConnectDialog.findViewById(R.id.message_dialog_text);
        pass(() -> "当前网络和主机不在同一网络下，请检测网络！~~".equals(message.getText().toString()));
    }
}
