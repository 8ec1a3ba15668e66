/*
 * Hosts or joins a local multiplayer room and starts the emulator once the host presses start.
 * initViews reads the room type from the intent. A host puts itself first in members, shows a join
 * code and waits for clients in the background through acceptClients, with a
 * CreateRoomSocketReader task for each client. A joiner shows the member list it was handed and a
 * countdown. EventBus events and broadcast tasks change members and then send message codes to
 * CreateARoomHandler, which refreshes the UI; onDestroy unregisters from the bus and closes the
 * sockets.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.bus.core.BusHelper;
import app.event.bus.core.LogoEvent;
import app.event.bus.core.RefreshEvent;
import app.event.bus.core.RoomEvent;
import app.event.bus.core.UserListEvent;

import com.android.btgame.adapter.CreateAAdapter;
import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.common.socket.RoomPlayer;
import com.android.btgame.common.ExecutorHolder.TaskExecutor;
import com.android.btgame.model.GameNetBean;
import com.android.btgame.util.DeviceUtil;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.CodeDialog;
import com.android.btgame.view.CountdownDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oem.zhyxt.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateARoomUI extends BaseActivity implements View.OnClickListener {

    /**
     * Emulator library, game file and pad paths taken from the intent; the host passes them to
     * ListUtil.startEmulator when the game starts.
     */
    String libPath, gamePath, padPath;

    private RecyclerView recyclerView;
    private RelativeLayout editLayout, startLayout;
    RelativeLayout timerLayout;
    private ImageView codeImage, headImage, backgroundImage;
    private TextView nickNameText, gameNameText, timerText;
    private ServerSocket serverSocket;
    private String roomType;
    CreateAAdapter adapter;
    /**
     * Created only on the host path; it stays null for a joiner.
     */
    List<PrintWriter> writers;
    BufferedReader reader = null;
    PrintWriter writer = null;
    Socket clientSocket;
    private boolean connected = true;
    /** 房间列表 **/
    public static List<RoomPlayer> roomMembers;
    /**
     * Events and background tasks never touch views directly; they send message codes (1, 17, 274)
     * here to be handled on the main thread.
     */
    public Handler handler = new CreateARoomHandler(this);
    /**
     * Members shown in the list, with the host at index 0 on both paths; the host adds itself in
     * initViews and a joiner's list comes from the intent.
     */
    List<GameNetBean> members = new ArrayList<>();
    CodeDialog codeDialog;
    private String logoUrl;
    private LinearLayoutManager layoutManager;
    private int randomCode;
    private String gameName;
    String roomNotice;
    CountdownDialog countdownView;


    /**
     * 退房
     */
    @Override
    public void onBackPressed() {
        // A joiner only asks other screens to refresh, while the host broadcasts a leave message
        // to its connected clients first.
        if (!roomType.equals("create")) {
            BusHelper.post(new RefreshEvent());
        } else {
            leaveRoom();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Same leave handling as the back button, followed by finish.
            case R.id.edit_rl:
                if (!roomType.equals("create")) {
                    BusHelper.post(new RefreshEvent());
                } else {
                    leaveRoom();
                }
                finish();
                break;
            case R.id.code_iv:
                codeDialog.show();
                codeDialog.refreshView();
                break;
            case R.id.start_rl:
                // A size of 1 or less means only the host's own entry is present, so nobody has
                // joined yet.
                if (members.size() <= 1) {
                    ToastUtil.show(CreateARoomUI.this, "请等待用户加入哦~~~");
                } else {
                    String deviceId = GameUtils.getDeviceID(CreateARoomUI.this);
                    String userId = UserPrefs.getUserId(activity);
                    GameLauncher.setNetplayInfo(CreateARoomUI.this, deviceId, false, true, userId);
                    // This flag lets onResume tell that the emulator was launched and close the
                    // room when the user returns.
                    UserPrefs.setGameState(this, "start_game_state");
                    ListUtil.startEmulator(libPath, gamePath, CreateARoomUI.this, padPath, "");
                    //更新状态
                    for (int i = 0; i < members.size(); i++) {
                        // Every member is marked as started before the start message is broadcast.
                        members.get(i).setInfoType("7");
                    }
                    sendStartGame();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GameUtils.setFullScreen(CreateARoomUI.this);
        setContentView(R.layout.create_a_room_ui);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
        closeConnections();
    }

    /**
     * eventbus 传递userlist
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserListEvent event) {
        // The whole list is replaced, not merged; message 1 triggers the same refresh that
        // refreshMembers requests.
        members = event.getUsers();
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        String state = UserPrefs.getGameState(App.getContext());
        // Set when the host starts the game, so coming back from the emulator clears the flag and
        // closes both this room and LocalConfrontationUI's current activity.
        if (state.equals("start_game_state")) {
            UserPrefs.setGameState(App.getContext(), "");
            App.getInstance().finishActivity(LocalConfrontationUI.currentActivity);
            finish();
        }
    }

    private void leaveRoom() {
        // Sent on the executor because writing to client sockets must stay off the main thread.
        TaskExecutor.getInstance().execute(new CreateARoomBroadcastRunnable(this, "delete,&./&]5\n"));
    }

    final void refreshMembers() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected void initData() {
        adapter = new CreateAAdapter(this);
        adapter.setGames(members);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoEvent event) {
        roomNotice = event.getContent();
        // The notice text is stored in a field first so the handler can read it when it processes
        // message 274.
        handler.sendEmptyMessage(274);
    }

    @Override
    protected void initViews() {
        gameName = getIntent().getStringExtra("game");
        BusHelper.register(this);
        roomType = getIntent().getStringExtra("type");
        libPath = getIntent().getStringExtra("libpath");
        gamePath = getIntent().getStringExtra("gamepath");
        padPath = getIntent().getStringExtra("pad");
        logoUrl = getIntent().getStringExtra("logo_url");
        recyclerView = findViewById(R.id.car_rv);
        editLayout = findViewById(R.id.edit_rl);
        headImage = findViewById(R.id.head_house_iv);
        backgroundImage = findViewById(R.id.rl_bg_iv);
        codeImage = findViewById(R.id.code_iv);
        startLayout = findViewById(R.id.start_rl);
        timerLayout = findViewById(R.id.rl_timer);
        nickNameText = findViewById(R.id.nickName_tv);
        timerText = findViewById(R.id.text_ll);
        gameNameText = findViewById(R.id.game_name_tv);
        gameNameText.setText(gameName);
        layoutManager = new LinearLayoutManager(CreateARoomUI.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置背景
        Glide.with(CreateARoomUI.this).load(logoUrl).apply(new RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.match_game_bg).error(R.drawable.match_game_bg)).into(backgroundImage);
        bindClickListeners();
        // A null or any other type takes the join path.
        if (roomType != null && roomType.equals("create")) {
            //创建房间逻辑
            writers = new ArrayList<>();
            roomMembers = new ArrayList<>();
            //设置自己
            GameNetBean result = new GameNetBean();
            result.setInfoType("4");
            GameNetBean.Data data = new GameNetBean.Data();
            // Without a saved nickname, the host is shown as "星果用户" followed by the user id.
            if (null == UserPrefs.getNickname(activity, UserPrefs.getUserId(activity))) {
                data.setUserNama("星果用户" + UserPrefs.getUserId(activity));
            } else {
                data.setUserNama(UserPrefs.getNickname(activity, UserPrefs.getUserId(activity)));
            }
            data.setContent("4");
            data.setType("主机");
            data.setHead(UserPrefs.getHeadUrl(this) + "");
            data.setGamepath(gamePath);
            result.setData(data);
            members.add(result);
            // 动态显示隐藏
            codeImage.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.VISIBLE);
            // 因为自己即代表主机获得自己名称
            nickNameText.setText(data.getUserNama());
            // 生成随机数
            randomCode = (int) ((Math.random() * 9 + 1) * 1000);
            codeDialog = new CodeDialog(this);
            codeDialog.setCode(randomCode);
            //设置主机图像
            Glide.with(CreateARoomUI.this).load(data.getHead()).apply(new RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.game_icon)).into(headImage);
            // Runs CreateARoomShowRunnable half a second after setup.
            new Handler().postDelayed(new CreateARoomShowRunnable(this), 500);
            // acceptClients blocks forever, so it runs on the executor and not on the main thread.
            TaskExecutor.getInstance().execute(new CreateARoomAcceptRunnable(this));
        } else {
            // 加入房间逻辑
            countdownView = new CountdownDialog(timerText);
            countdownView.setListener(new CreateARoomProgressListener(this));
            // 动态显示隐藏
            startLayout.setVisibility(View.INVISIBLE);
            // The caller must supply a non-empty list whose first entry is the host, because the
            // name and avatar below read index 0.
            members = (List<GameNetBean>) getIntent().getSerializableExtra("list");
            // 显示主机名称
            nickNameText.setText(members.get(0).getData().getUserNama());
            //设置主机图像
            Glide.with(CreateARoomUI.this).load(members.get(0).getData().getHead() + "").apply(new RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.game_icon)).into(headImage);
        }
    }

    private void bindClickListeners() {
        editLayout.setOnClickListener(this);
        codeImage.setOnClickListener(this);
        startLayout.setOnClickListener(this);
    }

    private void sendStartGame() {
        TaskExecutor.getInstance().execute(new CreateARoomBroadcastRunnable(this, "6\n"));
    }

    private void listenForClients() {
        TaskExecutor.getInstance().execute(new CreateRoomSocketReader(this));
    }

    /**
     * 主机接受来自其他主机的socket
     */
    final void acceptClients() {
        try {
            serverSocket = new ServerSocket(3218);
            while (true) {
                clientSocket = serverSocket.accept();
                listenForClients();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeConnections() {
        // Closes the writer, reader, client socket and server socket in that order and nulls each
        // one, so a second call skips whatever is already closed. The server socket has its own
        // try, so a failure there is logged separately.
        try {
            if (writer != null) {
                writer.close();
                writer = null;
            }
            if (reader != null) {
                reader.close();
                reader = null;
            }
            if (clientSocket != null) {
                clientSocket.close();
                clientSocket = null;
            }
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                    serverSocket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomEvent event) {
        // Room changes carry no data here; message 17 alone tells the handler what to do.
        handler.sendEmptyMessage(17);
    }

}
