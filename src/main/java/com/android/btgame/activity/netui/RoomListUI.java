/*
 * Lists rooms for one game and connects the user to a room over an n2n VPN. Create and quick-join
 * clicks arm joinPending. prepareVpn obtains VPN consent and posts RefreshTask two seconds later,
 * and connectToRoom picks a 192.168.1.x address unused by the room's members before
 * startN2NService launches N2NService. Each StartEvent, delivered on the main thread, is routed by
 * isJoinMode and isCreatingRoom to a join request, to CreateRoomUI as creator, or to
 * messageHandler.
 */
package com.android.btgame.activity.netui;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.btgame.activity.BaseActivity;
import com.android.btgame.activity.netui.adapter.RoomListAdapter;
import com.android.btgame.activity.netui.dialog.LoadingDialog;
import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.InputDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wang.switchy.hin2n.event.ConnectingEvent;
import wang.switchy.hin2n.event.ErrorEvent;
import wang.switchy.hin2n.event.StartEvent;
import wang.switchy.hin2n.event.StopEvent;
import wang.switchy.hin2n.event.SupernodeDisconnectEvent;
import wang.switchy.hin2n.model.EdgeCmd;
import wang.switchy.hin2n.model.EdgeStatus;
import wang.switchy.hin2n.model.N2NSettingInfo;
import wang.switchy.hin2n.model.N2NSettingModel;
import wang.switchy.hin2n.service.N2NService;

public class RoomListUI extends BaseActivity implements View.OnClickListener {
    private static final int VPN_REQUEST_CODE = 2;
    private RelativeLayout closeLayout;
    XRecyclerView roomListView;
    private RelativeLayout quickAdditionLayout;
    private RelativeLayout createRoomLayout;
    private GridLayoutManager layoutManager;
    String gameId;
    private String gameName;
    /**
     * Runs both for the consent screen and for the direct call from prepareVpn. On a grant,
     * RefreshTask is posted 2000 ms later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VPN_REQUEST_CODE && resultCode == RESULT_OK) {// 仅在 VPN 权限获准时继续
            // 延迟 2 秒后继续
            new Handler().postDelayed(new RefreshTask(this), 2000);
        } else {
            // Any other request code or a refused consent lands here; isCreatingRoom only picks
            // the toast wording.
            if (isCreatingRoom) {
                ToastUtil.show(this, "创建房间请打开vpn权限");
            } else
                ToastUtil.show(this, "加入房间请打开vpn权限");
        }
    }
    /**
     * Receives 0 from RoomListTimerTask on every tick and 4373 from notifyJoinStart.
     */
    Handler messageHandler = new RoomListHandler(this);
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quick_addition_rl:
                // Arms joinPending so the next StartEvent is acted on; searchRoom hands the result
                // to JoinRoomListCallback.
                joinPending = true;
                progressDialog.setMessage("正在搜索房间");
                progressDialog.show();
                searchRoom();
                break;
            case R.id.create_room:
                // 若 N2N 服务正在运行则先停止
                if ((N2NService.INSTANCE == null
                        ? EdgeStatus.RunningStatus.DISCONNECT
                        : N2NService.INSTANCE.getCurrentStatus()) != EdgeStatus.RunningStatus.DISCONNECT
                        && (N2NService.INSTANCE == null
                        ? EdgeStatus.RunningStatus.DISCONNECT
                        : N2NService.INSTANCE.getCurrentStatus()) != EdgeStatus.RunningStatus.FAILED) {
                    // A null INSTANCE counts as DISCONNECT, so stop is called only on a live
                    // service whose status is neither DISCONNECT nor FAILED.
                    if (N2NService.INSTANCE != null) N2NService.INSTANCE.stop();
                }
                progressDialog.setMessage("新建房间");
                progressDialog.show();
                // With isJoinMode false, these flags send the coming StartEvent to the creator
                // branch and make connectToRoom check roomList at selectedIndex.
                isCreatingRoom = true;
                isCreateFlow = true;
                joinPending = true;
                prepareVpn();
                break;
            case R.id.close_iv:
                finish();
                break;
        }
    }
    /**
     * Chooses the creator branch in onStartEvent and the toast wording in onActivityResult.
     */
    boolean isCreatingRoom = false;
    /**
     * Page requested by loadRoomList; onResume puts it back to 1.
     */
    int pageNumber = 1;
    RoomListAdapter roomAdapter;
    InputDialog passwordDialog;
    LoadingDialog progressDialog;
    private Timer refreshTimer;
    /**
     * Index into roomList of the target room, read by connectToRoom when isCreateFlow is true.
     */
    int selectedIndex;
    List<RoomListBean.DataBean> roomList = new ArrayList<>();
    /**
     * Room code sent with member updates and given to N2NSettingModel both as a Long id and as
     * text, so it must parse as an int before startN2NService runs.
     */
    String roomCode = "";
    /**
     * Last address chosen by pickRandomIp, used as the n2n IP and sent in the join request.
     */
    String candidateIp = "";
    int pageCount = 0;
    /**
     * Cleared when candidateIp clashes with a room member; the next accepted pick sets it back and
     * re-runs prepareVpn.
     */
    private boolean ipAvailable = true;
    /**
     * One-shot gate: onStartEvent acts only while it is true and clears it first, so repeated
     * StartEvents do nothing until a click or onResume arms it again.
     */
    boolean joinPending = true;
    /**
     * Selects the join branch of onStartEvent, which sends the member update instead of opening a
     * screen.
     */
    boolean isJoinMode = false;
    /**
     * Chooses which room connectToRoom checks for clashes: roomList at selectedIndex when true,
     * selectedRoom otherwise.
     */
    boolean isCreateFlow = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.room_list_ui);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Timer thread would otherwise keep posting to messageHandler after the screen is
        // gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // This is the flag that CreateRoomHandler and CreateRoomCountdownListener write before
        // starting the emulator, so returning from a game sends one exit update and then clears
        // it.
        if (UserPrefs.getGameState(App.getContext()) != null && UserPrefs.getGameState(App.getContext()).equals("start_game_state")) {
            // 发送退出游戏请求
            sendRoomExit();
            UserPrefs.setGameState(App.getContext(), "");
        }
        pageNumber = 1;
        joinPending = true;
        loadRoomList();
    }
    String gamePath;
    String libPath;
    String pad;
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        gameId = getIntent().getStringExtra("gameid");
        gameName = getIntent().getStringExtra("game_name");
        libPath = getIntent().getStringExtra("libpath");
        gamePath = getIntent().getStringExtra("gamepath");
        pad = getIntent().getStringExtra("pad");
        closeLayout = (RelativeLayout) findViewById(R.id.close_iv);
        roomListView = (XRecyclerView) findViewById(R.id.rv_room_list);
        quickAdditionLayout = (RelativeLayout) findViewById(R.id.quick_addition_rl);
        createRoomLayout = (RelativeLayout) findViewById(R.id.create_room);
        // Two-column grid; a change duration of 0 makes item updates redraw without the change
        // animation.
        layoutManager = new GridLayoutManager(this, 2);
        roomListView.setLayoutManager(layoutManager);
        roomListView.getItemAnimator().setChangeDuration(0);
        roomListView.setPullRefreshEnabled(true);
        roomListView.setRefreshProgressStyle(21);
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        bindListeners();
    }
    String searchKey = "";
    @Override
    protected void initData() {
        // Without a stored nickname, the name is a fixed prefix followed by the user id; userName
        // goes into the create and join requests.
        if (UserPrefs.getNickname(this.activity, UserPrefs.getUserId(this.activity)) == null) {
            userName = "街机用户" + UserPrefs.getUserId(this.activity);
        } else userName = UserPrefs.getNickname(this.activity, UserPrefs.getUserId(this.activity));
        passwordDialog = new InputDialog(this);
        passwordDialog.setTitleText("加入房间");
        passwordDialog.setInputDialogListener(new PasswordInputHandler(this));
        roomAdapter = new RoomListAdapter(this, roomList);
        roomAdapter.setGameName(gameName);
        roomListView.setAdapter(roomAdapter);
        roomAdapter.setClickListener(new RoomItemClickHandler(this));
        loadRoomList();
    }
    private N2NSettingModel n2nSettings;
    String roomId;
    String password;
    private String userName;
    /**
     * Runs on the main thread for every StartEvent and does nothing unless joinPending is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartEvent(StartEvent event) {

            if (isJoinMode) {
                if (joinPending) {
                    joinPending = false;
                    progressDialog.dismiss();
                    sendJoinRequest();
                }
            } else {
                if (joinPending) {
                    joinPending = false;
                    Intent intent = new Intent(RoomListUI.this, CreateRoomUI.class);
                    // The creator is always announced as Constants.ROOM_HOST (192.168.1.4 unless
                    // set). pickRandomIp never hands out that suffix to joiners.
                    if (isCreatingRoom) {
                        // The creator's extras carry the room id also under "port", and the id is
                        // saved with UserPrefs.setRoomId, which RoomSaveCallback later clears.
                        progressDialog.dismiss();
                        intent.putExtra("type", "create");
                        intent.putExtra("ip", Constants.ROOM_HOST);
                        intent.putExtra("roomid", roomId);
                        intent.putExtra("password", password);
                        intent.putExtra("port", roomId);
                        UserPrefs.setRoomId(RoomListUI.this, roomId);
                        intent.putExtra("libpath", libPath);
                        intent.putExtra("gamepath", gamePath);
                        intent.putExtra("pad", pad);
                        intent.putExtra("gama_id", gameId);
                        startActivity(intent);
                    } else {
                        // Neither creating nor joining: the next step is left to messageHandler
                        // via message 4373.
                        notifyJoinStart();
                    }
                }
            }
    }
    /**
     * These four subscribers receive events but change nothing, so joinPending keeps its value
     * after a stop, error or supernode disconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEvent(StopEvent event) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectingEvent(ConnectingEvent event) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupernodeDisconnectEvent(SupernodeDisconnectEvent event) {
    }
    private void loadGameInfo() {
        ApiClient.getInstance(this).getGameInfo(new RoomListNoopCallback(this), gameId);
    }
    /**
     * CreateRoomCallback gets the result; prefixing the head URL with an empty string turns a null
     * URL into the text "null".
     */
    final void requestRoomCreate() {
        ApiClient.getInstance(this)
                .createRoom(new CreateRoomCallback(this), gameId, UserPrefs.getUserId(activity), userName, "" + UserPrefs.getHeadUrl(this));
    }
    /**
     * Sends a member update for roomCode with name, IP and head left empty and the last argument
     * "invalid"; RoomListBaseCallback ignores the reply.
     */
    private void sendRoomExit() {
        ApiClient.getInstance(this)
                .updateRoomMember(new RoomListBaseCallback(this), "", roomCode, gameId, UserPrefs.getUserId(activity), "", "",
                        "", "invalid");
    }
    /**
     * Draws a suffix in 0..199 and retries by recursion while it is 0, 1, 3 or 4. For example,
     * draws of 3 then 57 give 192.168.1.57. When the previous pick clashed, an accepted pick
     * restores ipAvailable and restarts prepareVpn.
     */
    private void pickRandomIp() {
        int ipSuffix = new Random().nextInt(200);
        if (ipSuffix != 0 && ipSuffix != 1 && ipSuffix != 4 && ipSuffix != 3) {
            candidateIp = "192.168.1." + ipSuffix;
            if (!ipAvailable) {
                ipAvailable = true;
                retryPrepareVpn();
            }
            return;
        }
        pickRandomIp();
    }
    /**
     * Picks an address and, if no member of the target room already holds it, starts N2N with it.
     * On a clash it marks ipAvailable false, picks again (which re-runs prepareVpn), and returns
     * without starting the service.
     */
    final void connectToRoom() {
        pickRandomIp();
        if (isCreateFlow) {
            if (roomList.get(selectedIndex).getRoominfo() != null) {
                for (int idx = 0; idx < roomList.get(selectedIndex).getRoominfo().size(); idx++) {
                    if (roomList.get(selectedIndex).getRoominfo().get(idx).getIpaddress().equals(candidateIp)) {
                        ipAvailable = false;
                        pickRandomIp();
                        return;
                    }
                }
            }
        } else if (selectedRoom.getRoominfo() != null) {
            for (int idx = 0; idx < selectedRoom.getRoominfo().size(); idx++) {
                if (selectedRoom.getRoominfo().get(idx).getIpaddress().equals(candidateIp)) {
                    ipAvailable = false;
                    pickRandomIp();
                    return;
                }
            }
        }
        startN2NService(candidateIp, roomCode);
    }
    private void notifyJoinStart() {
        messageHandler.sendEmptyMessage(4373);
    }
    private void searchRoom() {
        ApiClient.getInstance(this).searchRoom(new JoinRoomListCallback(this), gameId);
    }
    /**
     * Room checked by connectToRoom when isCreateFlow is false.
     */
    RoomListBean.DataBean selectedRoom;
    final void loadRoomList() {
        ApiClient.getInstance(this).getRoomList(new RoomListCallback(this), gameId, pageNumber);
    }
    private void bindListeners() {
        closeLayout.setOnClickListener(this);
        createRoomLayout.setOnClickListener(this);
        quickAdditionLayout.setOnClickListener(this);
        roomListView.setLoadingListener(new RoomListRefreshListener(this));
    }
    /**
     * Reports this user joining roomCode with searchKey, userName, candidateIp and the head URL;
     * JoinResultCallback handles the reply.
     */
    final void sendJoinRequest() {
        ApiClient.getInstance(this)
                .updateRoomMember(new JoinResultCallback(this), searchKey, roomCode, gameId, UserPrefs.getUserId(activity), userName,
                        candidateIp, "" + UserPrefs.getHeadUrl(this), "");
    }
    private Intent pendingIntent;
    /**
     * If N2N is still active, it is only stopped, and no consent is requested on this call.
     * Otherwise VpnService.prepare returns an Intent when consent is still needed and null when it
     * is already granted. In the null case, onActivityResult is called directly as if the user had
     * accepted.
     */
    private void prepareVpn() {
        if ((N2NService.INSTANCE == null
                ? EdgeStatus.RunningStatus.DISCONNECT
                : N2NService.INSTANCE.getCurrentStatus()) != EdgeStatus.RunningStatus.DISCONNECT
                && (N2NService.INSTANCE == null
                ? EdgeStatus.RunningStatus.DISCONNECT
                : N2NService.INSTANCE.getCurrentStatus()) != EdgeStatus.RunningStatus.FAILED) {
            if (N2NService.INSTANCE != null) N2NService.INSTANCE.stop();
        } else {
            Intent vpnIntent = VpnService.prepare(this);
            if (vpnIntent != null) {
                startActivityForResult(vpnIntent, VPN_REQUEST_CODE);
            } else {
                onActivityResult(VPN_REQUEST_CODE, RESULT_OK, null);
            }
        }
    }
    final void retryPrepareVpn() {
        prepareVpn();
    }
    public void startRefreshTimer() {
        // Only one timer is ever created, and none once the screen is destroyed. The first tick is
        // immediate, and later ticks follow every 10000 ms.
        if (refreshTimer == null && !isDestroyed()) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new RoomListTimerTask(this), 0, 10000);
        }
    }
    final void startN2NService(String ip, String roomName) {
        // Integer.parseInt throws NumberFormatException unless roomName is a decimal int. The
        // supernode is Constants.SERVICE joined to Constants.SERVICE_PORT with a colon, and each
        // run gets a fresh random MAC.
        n2nSettings = new N2NSettingModel(Long.valueOf(Integer.parseInt(roomName)), 2,
                roomName, ip, "255.255.255.0", roomName, "N2N_KEY_PLACEHOLDER",
                Constants.SERVICE + ":" + Constants.SERVICE_PORT, true,
                "", EdgeCmd.getRandomMac(), 1500, "", 20, true,
                0, true, false, true, 1, true);
        // The setting goes in as a parcelable in a bundle under "Setting", with the room code also
        // sent as "room_id".
        Intent intent = new Intent(this, N2NService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("n2nSettingInfo", new N2NSettingInfo(n2nSettings));
        intent.putExtra("Setting", bundle);
        intent.putExtra("room_id", roomName);
        startService(intent);
    }
}
