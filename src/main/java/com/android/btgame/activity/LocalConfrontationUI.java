/*
 * Screen for local multiplayer over a LAN socket. The user picks wifi or hotspot mode, then
 * creates a game or joins one by entering an address or scanning a QR code. A scan result sets
 * scannedAddress, updates the connecting dialog and runs LocalConnectTask on the shared executor.
 * readMessage turns each line from the socket into a handler Message or an EventBus event. The
 * socket and stream fields are package-visible, so the helper classes built with this activity can
 * reach them. closeSocket releases them on back, destroy, a new scan and some server lines.
 */
package com.android.btgame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.btgame.app.App;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.common.ExecutorHolder.TaskExecutor;
import com.android.btgame.model.GameNetBean;
import com.android.btgame.util.DeviceUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.view.DeviceConnectDialog;
import com.android.btgame.view.SelectDialog;
import com.android.btgame.view.ZoomRelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.oem.zhyxt.R;

import app.event.bus.core.BusHelper;
import app.event.bus.core.RefreshEvent;
import app.event.bus.core.RoomEvent;
import app.event.bus.core.UserListEvent;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalConfrontationUI extends BaseActivity implements View.OnClickListener {

    /**
     * isWifiMode and isHost are kept opposite by onClick; wifi is the starting mode.
     */
    boolean isWifiMode = true;
    private RelativeLayout editRl;
    private ImageView wifiIv;
    private ImageView hostIv;
    private boolean isHost = false;
    private boolean isConnectSuccess = false;
    private TextView wifiTv;
    private TextView hostTv;
    private ZoomRelativeLayout hostCreateLl;
    private ZoomRelativeLayout addCreateLl;
    Dialog bottomDialog;
    private ImageView rlBgLv;
    String gamePath;
    String gameName;
    String libPath;
    /**
     * closeSocket closes and nulls os, read and socket; onEvent treats a non-null os as an open
     * connection.
     */
    Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;
    DataInputStream is;
    PrintWriter os;
    BufferedReader read;
    /**
     * Set in initView; startScan and buildGameInfo read it, so they act on the most recently
     * created instance.
     */
    public static Activity currentActivity;
    /**
     * Set by buildGameInfo to the JSON of one GameNetBean describing this device.
     */
    String infoJson;
    /**
     * The first comma-separated field of the last valid scan, also handed to the connecting
     * dialog.
     */
    String scannedAddress;
    private TextView infoTv;
    String padParam;
    SelectDialog selectDialog;
    /**
     * Replaced by the list parsed from each non-control line in readMessage.
     */
    List<GameNetBean> gameNetBeanList = new ArrayList<>();
    String logoUrl;
    private boolean requestGameList = false;
    DeviceConnectDialog deviceConnectDialog;
    /**
     * Every Message built in readMessage is sent here.
     */
    public Handler handler = new LocalConfrontationHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns null when the result is not from its scan request; that case falls through
        // to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(this, "扫码取消！", Toast.LENGTH_LONG).show();
            } else {
                // Any current connection is dropped before a new join is attempted.
                closeSocket();
                // Spaces are removed and the text is split on commas. Only exactly two fields lead
                // to a join, with the first as the host: "a, b" becomes ["a","b"] and joins a,
                // while one or three fields do nothing.
                String[] split = result.getContents().replace(" ", "").split(",");
                List<String> list = Arrays.asList(split);
                if (list.size() == 2) {
                    scannedAddress = list.get(0);
                    showConnectingDialog();
                    joinHost();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back also drops the connection, after the normal back handling.
        super.onBackPressed();
        closeSocket();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_rl:
                finish();
                break;
            case R.id.wifi_iv:
                // Acts only when hotspot mode is active. It swaps both icons and text colours and
                // shows the name of the connected wifi.
                if (!isWifiMode) {
                    wifiIv.setImageResource(R.drawable.state_un_select_two);
                    isWifiMode = true;
                    hostIv.setImageResource(R.drawable.state_un_select_one);
                    isHost = false;
                    wifiTv.setTextColor(getResources().getColor(R.color.white));
                    hostTv.setTextColor(getResources().getColor(R.color.c333333));
                    infoTv.setText("创建游戏,附近玩家加入即可,已连接wifi：" + DeviceUtil.getWifiName());
                }
                break;
            case R.id.host_iv:
                // The mirror of the wifi case: it acts only when wifi mode is active, and the two
                // flags stay opposite.
                if (!isHost) {
                    wifiIv.setImageResource(R.drawable.state_un_select);
                    isWifiMode = false;
                    isHost = true;
                    hostIv.setImageResource(R.drawable.state_select);
                    wifiTv.setTextColor(getResources().getColor(R.color.c333333));
                    hostTv.setTextColor(getResources().getColor(R.color.white));
                    infoTv.setText("连接同一热点即可对战");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GameUtils.setFullScreen(this);
        setContentView(R.layout.local_confrontation_ui);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed screen.
        BusHelper.unregister(this);
        closeSocket();
    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Acts only while a writer exists. It sets requestGameList and runs
        // LocalConfrontationExitDispatcher 200 ms later on a Handler built on the main thread,
        // which the MAIN subscription guarantees.
        if (os != null) {
            requestGameList = true;
            new Handler().postDelayed(new LocalConfrontationExitDispatcher(this), 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start state is consumed once: it is cleared before finishActivity, so a later resume
        // does not repeat it.
        String s = UserPrefs.getGameState(App.getContext());
        if (s.equals("start_game_state")) {
            UserPrefs.setGameState(App.getContext(), "");
            App.getInstance().finishActivity(this);
        }
    }

    final void showConnectingDialog() {
        // The dialog is created once; later scans only update its address.
        if (deviceConnectDialog == null) {
            deviceConnectDialog = new DeviceConnectDialog(this, scannedAddress);
        } else {
            deviceConnectDialog.setIp(scannedAddress);
        }
    }

    /**
     * Builds the bottom sheet, which showDialog creates only once. It is full width, sits at the
     * bottom, can be cancelled by an outside tap, and offers manual address entry and QR scanning.
     */
    private void showBottomDialog() {
        bottomDialog = new Dialog(this, R.style.dialog_bottom_full);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.local_dialog, null);
        TextView mInput = (TextView) view.findViewById(R.id.input_tv);
        mInput.setOnClickListener(new LocalConfrontationAddressClick(this));
        TextView mCode = (TextView) view.findViewById(R.id.code_tv);
        mCode.setOnClickListener(new LocalConfrontationScanClick(this));
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads one line from the socket. "1" becomes what 1, "6" becomes what 274, and any other line
     * is parsed as a player list. At end of stream (a null line) nothing is sent. Every path that
     * returns gives false, and an IOException propagates to the caller.
     */
    final boolean readMessage() throws IOException {
        String readLine = read.readLine();
        if (readLine != null) {
            // A message is sent for every non-null line; branches that set no code leave what at
            // 0.
            Message message = new Message();
            if (readLine.equals("1")) {
                message.what = 1;
            } else if (readLine.equals("6")) {
                message.what = 274;
            } else if (!readLine.equals("1")) {
                String[] split;
                List<String> list = null;
                // Fields are split on the literal ",&./&]" after spaces are removed. Field 0 is
                // the JSON list, field 1 the info type and field 2 a peer IP; missing fields
                // become "", so a JSON-only line matches no type.
                split = readLine.replace(" ", "").split(",&./&]");
                list = Arrays.asList(split);
                gameNetBeanList = JsonUtil.parseList(list.get(0), GameNetBean.class);
                String infoType = list.size() > 1 ? list.get(1) : "";
                String peerIp = list.size() > 2 ? list.get(2) : "";
                // For type "2", a list about this device gives what 2, and lists about other peers
                // are posted as a UserListEvent.
                if (infoType.equals("2")) {
                    if (peerIp.equals(GameUtils.getLocalIpAddress(App.getContext()))) {//当前用户
                        message.what = 2;
                    } else {
                        BusHelper.post(new UserListEvent(gameNetBeanList));
                    }
                } else if (infoType.equals("3")) {
                    // For type "3", a list about another peer is posted, and one naming this
                    // device closes the socket.
                    if (!peerIp.equals(GameUtils.getLocalIpAddress(App.getContext()))) {
                        BusHelper.post(new UserListEvent(gameNetBeanList));

                    } else {
                        closeSocket();
                    }
                } else if (infoType.equals("5")) {
                    // Type "5" closes the socket and posts a RoomEvent whatever the IP is; type
                    // "7" gives what 276 only for this device.
                    closeSocket();
                    BusHelper.post(new RoomEvent());

                } else if (infoType.equals("7")) {
                    if (peerIp.equals(GameUtils.getLocalIpAddress(App.getContext()))) {//当前用户
                        message.what = 276;
                    }
                }
            }
            handler.sendMessage(message);
        }
        return false;
    }

    final void joinHost() {
        // The connection work runs as LocalConnectTask on the shared TaskExecutor instead of the
        // calling thread.
        TaskExecutor.getInstance().execute(new LocalConnectTask(this));
    }

    private void bindListeners() {
        editRl.setOnClickListener(this);
        wifiIv.setOnClickListener(this);
        hostIv.setOnClickListener(this);
        // The create and join tiles are ZoomRelativeLayouts and take their own click-listener
        // type, not View.OnClickListener.
        hostCreateLl.setClickListener(new LocalConfrontationStartListener(this));
        addCreateLl.setClickListener(new LocalConfrontationJoinListener(this));
    }


    final void showDialog() {
        // The bottom sheet is built lazily on first use and then reused.
        if (bottomDialog == null) {
            showBottomDialog();
        }
        bottomDialog.show();
    }

    /**
     * The static currentActivity hosts the scan, so the result comes back to the newest instance.
     * The scan screen is ScanActivity, limited to QR codes, using camera id 0 with a beep and a
     * locked orientation.
     */
    public void startScan() {
        IntentIntegrator integrator = new IntentIntegrator(currentActivity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setCaptureActivity(ScanActivity.class);
        //设置提示框文本
        integrator.setPrompt("请扫描");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(true);
        //开始扫描
        integrator.initiateScan();
    }


    @Override
    protected void initView() {
        currentActivity = this;
        gameName = getIntent().getStringExtra("game");
        // Registered here and unregistered in onDestroy.
        BusHelper.register(this);
        libPath = getIntent().getStringExtra("libpath");
        gamePath = getIntent().getStringExtra("gamepath");
        padParam = getIntent().getStringExtra("pad");
        logoUrl = getIntent().getStringExtra("logo_url");
        editRl = (RelativeLayout) this.findViewById(R.id.edit_rl);
        wifiIv = (ImageView) this.findViewById(R.id.wifi_iv);
        hostIv = (ImageView) this.findViewById(R.id.host_iv);
        wifiTv = (TextView) this.findViewById(R.id.wifi_content_tv);
        hostTv = (TextView) this.findViewById(R.id.hos_content_tv);
        hostCreateLl = (ZoomRelativeLayout) this.findViewById(R.id.host_create_ll);
        rlBgLv = (ImageView) this.findViewById(R.id.rl_bg_iv);
        infoTv = (TextView) this.findViewById(R.id.info_tv);
        addCreateLl = (ZoomRelativeLayout) findViewById(R.id.add_create_ll);
        infoTv.setText("创建游戏,附近玩家加入即可,已连接wifi：" + DeviceUtil.getWifiName());
        // Glide loads the logo as the background, center-cropped, caches the decoded resource on
        // disk, and shows match_game_bg while loading and on error.
        Glide.with(this).load(logoUrl).apply(new RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(R.drawable.match_game_bg).error(R.drawable.match_game_bg)).into(rlBgLv);
        bindListeners();
    }

    /**
     * Closes the writer, then the reader, then the socket, nulling each one so a second call skips
     * it. An IOException from the reader or socket stops the rest and is only printed, so later
     * fields may stay set.
     */
    public void closeSocket() {
        try {
            if (os != null) {
                os.close();
                os = null;
            }
            if (read != null) {
                read.close();
                read = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds this device's GameNetBean, using type as both the info type and the content, with the
     * local IP, game path, head url and a fixed client label. With no stored nickname, the name is
     * a fixed prefix plus the user id.
     */
    final void buildGameInfo(String type) {
        GameNetBean gameInfo = new GameNetBean();
        gameInfo.setInfoType(type);
        GameNetBean.Data data = new GameNetBean.Data();
        data.setIp(GameUtils.getLocalIpAddress(this));
        if (UserPrefs.getNickname(currentActivity, UserPrefs.getUserId(currentActivity)) == null) {
            data.setUserNama("乐游用户" + UserPrefs.getUserId(currentActivity));
        } else {
            data.setUserNama(UserPrefs.getNickname(currentActivity, UserPrefs.getUserId(currentActivity)));
        }
        data.setContent(type);
        data.setGamepath(gamePath);
        data.setHead(UserPrefs.getHeadUrl(this) + "");
        data.setType("客户端");
        gameInfo.setData(data);
        infoJson = JsonUtil.toJson(gameInfo);
    }


    @Override
    protected void initData() {
        // The select dialog is created once here, and its choices go to
        // LocalConfrontationSelectListener.
        selectDialog = new SelectDialog(this);
        selectDialog.setOnSelectListener(new LocalConfrontationSelectListener(this));
    }

    final void sendCommand(String command) {
        // Sending also runs on the executor, as a LocalConfrontationSendTask carrying the command.
        TaskExecutor.getInstance().execute(new LocalConfrontationSendTask(this, command));
    }
}
