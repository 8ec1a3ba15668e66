/*
 * Plays out netplay rooms inside one process, switching the current player by rewriting the saved
 * user id and nickname. Room screens poll the server in real time. Creating or joining a room asks
 * for VPN consent, and edge grants it and runs the N2NService the app starts. The helpers reach
 * the next screen or the emulator launch by reading the intents the app started from the
 * application's shadow. Every screen opened through open is destroyed after each test so no
 * polling carries over.
 */
package com.android.btgame.activity.netui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.activity.netui.adapter.RoomListAdapter;
import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.retroactivity.EmulatorActivity;
import com.oem.zhyxt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import wang.switchy.hin2n.service.N2NService;

/** Two players of one game on one server: the host ("7001") and guests, switched as they act. */
public class RoomTest extends JobTest {

    /**
     * Starts from any screen reach this application-level shadow, where the helpers take the next
     * activity or service from it.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy(); // stops the screens' polling timers
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Screens are recorded here so closeScreens can destroy them after the test.
        screens.add(screen);
        return screen.get();
    }

    private static void as(String userId) {
        // Both values live in shared prefs, so whichever player was saved last is the one acting.
        // The nickname is "玩家" plus the id, for example 玩家7002.
        UserPrefs.saveUserId(RuntimeEnvironment.getApplication(), userId);
        UserPrefs.saveNickname(RuntimeEnvironment.getApplication(), userId, "玩家" + userId);
    }

    /** Waits as the player does: real time for the polls, the app's clock for its delays. */
    private static void pass(Condition condition) throws Exception {
        // Each round advances the main looper by 100 ms of app time and sleeps 10 ms of real time.
        // The at most 1500 rounds give about 15 s of real time and 150 s of app time, after which
        // the condition must hold.
        for (int i = 0; i < 1500 && !condition.holds(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.holds());
    }

    private static Intent listIntent() {
        // These extras describe the game: its id, name, core path, game path and pad config.
        return new Intent().putExtra("gameid", "1001").putExtra("game_name", "星际拳王")
                .putExtra("libpath", "/lib/fba_libretro.so").putExtra("gamepath", "/games/xjqw/xjqw.bin").putExtra("pad", "/pad.cfg");
    }

    private RoomListUI roomList() {
        return open(RoomListUI.class, listIntent());
    }

    /** The player allows the VPN, Android runs the edge's service that the app starts, the edge comes up. */
    private ServiceController<N2NService> edge(Activity list) throws Exception {
        pass(() -> {
            // screens opened before are in the same record; the VPN consent asks with code 2
            while (shadowOf(list).peekNextStartedActivityForResult() != null
                    && shadowOf(list).peekNextStartedActivityForResult().requestCode != 2) {
                shadowOf(list).getNextStartedActivityForResult();
            }
            return shadowOf(list).peekNextStartedActivityForResult() != null;
        });
        Intent consent = shadowOf(list).getNextStartedActivityForResult().intent;
        // Granting consent with RESULT_OK is what makes the app start the edge service.
        shadowOf(list).receiveResult(consent, Activity.RESULT_OK, null);
        // Drops started intents that have no component, so the next entry in the queue is an
        // explicit screen or launch.
        while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
            app.getNextStartedActivity();
        }
        pass(() -> app.peekNextStartedService() != null);
        // Builds the service from the exact intent the app started, then creates it and delivers
        // one start command with flags 0 and startId 1.
        return Robolectric.buildService(N2NService.class, app.getNextStartedService()).create().startCommand(0, 1);
    }

    private CreateRoomUI roomScreen() throws Exception {
        pass(() -> app.peekNextStartedActivity() != null);
        return open(CreateRoomUI.class, app.getNextStartedActivity());
    }

    private Intent launch() throws Exception {
        pass(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(EmulatorActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tapRoom(Activity list, String roomId) throws Exception {
        pass(() -> find(list.getWindow().getDecorView(), "房间号:" + roomId) != null);
        View row = find(list.getWindow().getDecorView(), "房间号:" + roomId);
        // Climbs from the room number text to the row root with id item_rl, which is the view that
        // handles taps.
        while (row.getId() != R.id.item_rl) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static void type(String text) {
        // Fills the latest input dialog and confirms it. This serves both for joining with a
        // password and for changing one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_dialog_edit)).setText(text);
        dialog.findViewById(R.id.input_dialog_confirm).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The host creates a room from the list and is shown its number and password. */
    private CreateRoomUI createRoom() throws Exception {
        as("7001");
        RoomListUI list = roomList();
        list.findViewById(R.id.create_room).performClick();
        ServiceController<N2NService> hostEdge = edge(list);
        CreateRoomUI host = roomScreen();
        hostEdge.destroy(); // the edge runs on the host's device, not on the guests'
        return host;
    }

    @Test
    public void guestJoinsWithThePasswordAndFollowsTheHostIntoTheGame() throws Exception {
        CreateRoomUI host = createRoom();
        String roomId = host.getIntent().getStringExtra("roomid");
        String password = host.getIntent().getStringExtra("password");
        assertEquals(roomId, text(host, R.id.room_number_tv));
        assertEquals(password, text(host, R.id.house_pw_tv));
        // The password is four digits.
        assertTrue(password.matches("\\d{4}"));

        as("7002");
        RoomListUI guestList = roomList();
        tapRoom(guestList, roomId);
        // A wrong password still goes through the VPN step. The refusal then arrives as a toast.
        type("0000");
        edge(guestList);
        pass(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));
        tapRoom(guestList, roomId);
        type(password);
        edge(guestList);
        CreateRoomUI guest = roomScreen();
        // A guest's room screen is opened with type add and has no start button.
        assertEquals("add", guest.getIntent().getStringExtra("type"));
        assertEquals(View.GONE, guest.findViewById(R.id.bottom_start_rl).getVisibility());

        // The host sees the guest's nickname. Prefs are switched back to 7001 before the host taps
        // start.
        pass(() -> "玩家7002".equals(text(host, R.id.client_name_rl)));
        as("7001");
        host.findViewById(R.id.bottom_start_rl).performClick();
        // The default of true makes a missing client extra fail. The host launches as a server,
        // and its launch is queued first.
        assertEquals(false, launch().getBooleanExtra("client", true));
        Intent guestLaunch = launch();
        assertEquals("127.0.0.1", guestLaunch.getStringExtra("host"));
        assertTrue(guestLaunch.getBooleanExtra("client", false) && guestLaunch.getBooleanExtra("netplay", false));
        assertEquals("/games/xjqw/xjqw.bin", guestLaunch.getStringExtra("gamepath"));
    }

    @Test
    public void aRoomAlreadyPlayingIsJoinedStraightIntoTheGame() throws Exception {
        CreateRoomUI host = createRoom();
        // The host starts the game before anyone joins. A guest who joins then skips the room
        // screen and launches at once.
        host.findViewById(R.id.bottom_start_rl).performClick();
        launch();

        as("7002");
        RoomListUI guestList = roomList();
        tapRoom(guestList, host.getIntent().getStringExtra("roomid"));
        type(host.getIntent().getStringExtra("password"));
        edge(guestList);
        Intent guestLaunch = launch();
        assertEquals("127.0.0.1", guestLaunch.getStringExtra("host"));
        assertTrue(guestLaunch.getBooleanExtra("client", false));
    }

    @Test
    public void quickJoinFindsAnOpenRoomAndClosingTakesItOffTheList() throws Exception {
        CreateRoomUI host = createRoom();
        String roomId = host.getIntent().getStringExtra("roomid");
        host.findViewById(R.id.add_password).performClick();
        // An empty password leaves the room open, which quick join needs in order to pick it.
        type("");
        pass(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));

        as("7002");
        RoomListUI guestList = roomList();
        guestList.findViewById(R.id.quick_addition_rl).performClick();
        edge(guestList);
        CreateRoomUI guest = roomScreen();
        assertEquals(roomId, guest.getIntent().getStringExtra("roomid"));

        as("7003");
        // With the host and one guest, a third player's tap is refused because the room is full.
        tapRoom(roomList(), roomId);
        assertEquals("该房间游戏人数已满", ShadowToast.getTextOfLatestToast());

        as("7001");
        // Closing as host finishes the host screen and, through polling, the guest screen too.
        // After a refresh the list no longer has the room.
        host.findViewById(R.id.close_iv).performClick();
        assertTrue(host.isFinishing());
        pass(guest::isFinishing);
        guestList.roomListView.refresh();
        pass(() -> guestList.roomList.isEmpty());
        assertNull(find(guestList.getWindow().getDecorView(), "房间号:" + roomId));
    }

    @Test
    public void screensClosedBeforeTheirFirstAnswerLeaveNothingRunning() throws Exception {
        as("7002");
        // The screen runs through create, start and resume and is then destroyed before any answer
        // arrives. It must still leave EventBus.
        ActivityController<RoomListUI> list = Robolectric.buildActivity(RoomListUI.class, listIntent()).create().start().resume();
        list.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list.get()));

        Intent intent = new Intent().putExtra("type", "add").putExtra("roomid", "1000").putExtra("gama_id", "1001")
                .putExtra("gamepath", "/games/xjqw/xjqw.bin");
        ActivityController<CreateRoomUI> room = Robolectric.buildActivity(CreateRoomUI.class, intent).create().start().resume();
        room.pause().stop().destroy();
        // A poll answer that arrives after destroy must not start a new timer, so timer stays
        // null.
        new RoomInfoCallback(room.get()).onFailure("timeout"); // the first poll's answer comes after the close
        assertNull(room.get().timer);
    }

    @Test
    public void aRoomListedWithoutItsPasswordFlagOpensOnATap() throws Exception {
        as("7002");
        // The screen is only created, so nothing loads from the server. The room is added by hand
        // with no password flag set.
        ActivityController<RoomListUI> screen = Robolectric.buildActivity(RoomListUI.class, listIntent()).create();
        screens.add(screen);
        RoomListUI list = screen.get();
        RoomListBean.DataBean room = new RoomListBean.DataBean();
        room.setRoomid("1234");
        room.setUsername("玩家7001");
        room.setIsstart("0");
        list.roomList.add(room);
        RoomListAdapter.ViewHolder row = list.roomAdapter.onCreateViewHolder(list.roomListView, 0);
        list.roomAdapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.item_rl).performClick();
        // The tap takes the room without asking for a password and stores its number in roomCode.
        assertEquals("1234", list.roomCode);
    }
}
