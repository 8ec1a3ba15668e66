/*
 * Runs a LAN game room screen in one of two roles, chosen by the "type" intent extra. The creator
 * ("create") listens on TCP port 3219 and accepts joiners. Each joiner's line-based join and leave
 * messages change the shared players list, and the result is broadcast to every writer in
 * clientWriters. A joiner instead connects to Constants.ROOM_HOST on port 3219, sends a join
 * message and reads broadcast lines until the stream ends, turning each one into a uiHandler
 * message. Both roles also report room state to the backend through ApiClient callbacks. After the
 * emulator returns, onResume closes or leaves the room and finishes.
 */
package com.android.btgame.activity.netui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.btgame.activity.BaseActivity;
import com.android.btgame.activity.netui.dialog.LoadingDialog;
import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.common.ExecutorHolder.TaskExecutor;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.GameNetBean;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.CircleImageView;
import com.android.btgame.view.CountdownDialog;
import com.android.btgame.view.InputDialog;
import com.oem.zhyxt.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import wang.switchy.hin2n.service.N2NService;

/**
 * @describe 创建房间
 */
public class CreateRoomUI extends BaseActivity implements View.OnClickListener {
    private RelativeLayout blackRl, closeIv, pangguanRl;
    private TextView gzInfoTv, gzInfoBg;
    CircleImageView serviceHeadIv;
    TextView nickNameTv, housePwTv, clientNameTv, tipContent;
    private RelativeLayout bottomStartRl, addPasswordRl, roomNumberRl;
    RelativeLayout clientLayout, timerRl;
    /**
     * Initial value only: initViews replaces it with the "type" extra, and any value other than
     * "create" makes this device a joiner.
     */
    String roomType = "create";

    /**
     * Joiner-side link to the room host. connectToHost opens it, and closeHostConnection or the
     * read loop's finally block closes it.
     */
    private Socket hostSocket;
    private PrintWriter hostWriter;
    private BufferedReader hostReader;

    /**
     * Creator-side sockets. clientSocket, clientReader and clientWriter are overwritten by every
     * accept, so they only ever refer to the latest joiner.
     */
    private ServerSocket serverSocket;
    private Socket clientSocket;
    private BufferedReader clientReader = null;
    private PrintWriter clientWriter = null;
    /**
     * One writer per accepted joiner. It is copy-on-write so that broadcast loops on worker
     * threads can iterate while other client threads add writers.
     */
    private List<PrintWriter> clientWriters = new CopyOnWriteArrayList<>();
    /**
     * On the creator this holds joiners in join order. On a joiner it is replaced wholesale each
     * time a broadcast is parsed. An infoType of "7" on entry 0 marks a game that has already
     * started.
     */
    List<GameNetBean> players = new ArrayList<>();

    private String pendingText;
    private TextView infoText;
    /**
     * Holds the JSON from the most recent buildRoomMessage call, so each build must be followed
     * directly by its own write.
     */
    String encodedRoomMessage;

    private ImageView nextIv;
    ImageView vacancyNoneBg;
    /**
     * Starts false, and initViews toggles once, so the screen opens in the closed state.
     */
    private boolean isClosed = false;
    CircleImageView vacancyNoneIv;
    private ServerTask serverTask;
    private SocketTask socketTask;
    private String gameId;
    private String roomId;
    private String password;
    Timer timer;
    String ip;
    String padSetting;
    private InputDialog passwordDialog;
    String tag;
    LoadingDialog loadingDialog;
    private HeartbeatTask heartbeatTask;
    private Handler heartbeatHandler;
    private DeleteTask deleteTask;
    private Handler deleteHandler;
    private ExitTask exitTask;
    private Handler exitHandler;
    private Handler mHandler;
    private TextView roomNumberTv;
    String gamePath;
    String libPath;
    CountdownDialog countdownView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.create_room_ui);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The creator closes the room on the backend, while a joiner marks its membership invalid.
        // Both calls are asynchronous, and the activity finishes without waiting for them.
        if (!roomType.equals("create")) {
            leaveRoom();
        } else {
            closeRoom();
        }

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The static service instance is stopped only if one exists.
        if (N2NService.INSTANCE != null) {
            N2NService.INSTANCE.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start button writes "start_game_state" before launching the emulator, so seeing it
        // here means the player has come back from a game. The room is then closed or left and the
        // timer stopped. The flag is cleared so that a later resume does not repeat this, and then
        // the screen finishes.
        if (UserPrefs.getGameState(App.getContext()) != null && UserPrefs.getGameState(App.getContext()).equals("start_game_state")) {
            if (roomType.equals("create")) {
                closeRoom();
            } else {
                leaveRoom();
            }

            if (timer != null) {
                timer.cancel();
            }
            UserPrefs.setGameState(App.getContext(), "");
            finish();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runnables and
     * messages run on the UI thread. CreateRoomHandler maps the numeric codes used below.
     */
    public Handler uiHandler = new CreateRoomHandler(this);

    boolean isRunning = true;

    /**
     * Keeps the blocking accept loop off the main thread.
     */
    private class ServerTask implements Runnable {
        @Override
        public void run() {
            runServer();
        }
    }

    /**
     * One task per accepted socket, run on TaskExecutor so that each joiner gets its own reading
     * thread.
     */
    private class ClientTask implements Runnable {
        private final Socket socket;

        ClientTask(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            handleClient(socket);
        }
    }

    private class SocketTask implements Runnable {
        @Override
        public void run() {
            connectToHost();
        }
    }

    /**
     * Removes itself before writing, so one post sends exactly one "6" line to every joiner.
     * Joiners map that line to code 0x1112.
     */
    private class HeartbeatTask implements Runnable {
        @Override
        public void run() {
            cancelHeartbeat();
            if (clientWriters != null) {
                for (PrintWriter printWriter : clientWriters) {

                    printWriter.write("6\n");
                    printWriter.flush();
                }
            }
        }
    }

    private void startHeartbeat() {

        heartbeatTask = new HeartbeatTask();
        // Socket writes go to a fresh background looper so they never block the UI thread.
        HandlerThread handlerThread = new HandlerThread("start");
        handlerThread.start();
        heartbeatHandler = new Handler(handlerThread.getLooper());
        heartbeatHandler.post(heartbeatTask);
    }
    private void cancelHeartbeat() {
        if (heartbeatTask != null) {
            heartbeatHandler.removeCallbacks(heartbeatTask);
        }
    }

    /**
     * Sends one line whose second separator-delimited field is "5" to every joiner. A joiner's
     * readServerMessage checks field 1 for "5".
     */
    private class DeleteTask implements Runnable {
        @Override
        public void run() {
            cancelDeleteTask();
            if (clientWriters != null) {
                for (PrintWriter printWriter : clientWriters) {

                    printWriter.write("delete,&./&]5\n");
                    printWriter.flush();
                }
            }
        }
    }

    private void startDeleteTask() {

        deleteTask = new DeleteTask();
        HandlerThread handlerThread = new HandlerThread("exit");
        handlerThread.start();
        deleteHandler = new Handler(handlerThread.getLooper());
        deleteHandler.post(deleteTask);
    }
    private void cancelDeleteTask() {
        if (deleteTask != null) {
            deleteHandler.removeCallbacks(deleteTask);
        }
    }

    private void handleClient(Socket socket) {
        String clientMessage;
        try {
            // 服务端循环接受客户端信息
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            PrintWriter writer = new PrintWriter(socket.getOutputStream());
            // These shared fields are overwritten per connection, so closeServerResources only
            // reaches the latest joiner.
            clientReader = reader;
            clientWriter = writer;
            clientWriters.add(writer);
            while ((clientMessage = reader.readLine()) != null) {
                GameNetBean bean = JsonUtil.parseObject(clientMessage, GameNetBean.class);
                // A joiner whose gamepath differs gets "1" on its own writer only, and nothing is
                // broadcast. The joiner maps this reply to code 11.
                if (bean.getData().getGamepath().equals(gamePath)) {

                    if (bean.getData().getContent().equals("2")) {
                        // Once the start button has set entry 0 to "7", new joins are not added.
                        if (players.isEmpty() || !players.get(0).getInfoType().equals("7")) {
                            showToast(bean.getData().getUserNama() + "加入房间");

                            players.add(bean);
                            sendRoomUpdate();
                        }
                    } else if (bean.getData().getContent().equals("3")) {
                        for (int i = 0; i < players.size(); i++) {
                            // Matches by IP and removes only the first match. If no player
                            // matches, the unchanged list is still broadcast.
                            if (bean.getData().getIp().equals(players.get(i).getData().getIp())) {
                                showToast(players.get(i).getData().getUserNama() + "退出房间");
                                players.remove(i);
                                break;
                            }
                        }
                        sendRoomUpdate();
                    }
                    // 把房间变化广播给所有客户端
                    for (PrintWriter printWriter : clientWriters
                    ) {
                        if (bean.getData().getContent().equals("2")) {
                            if (players.isEmpty() || !players.get(0).getInfoType().equals("7")) {
                                // Broadcast format: the players JSON, the operation code and the
                                // sender's IP, joined by the separator literal. Each joiner
                                // compares the IP field with its own.
                                printWriter.write(JSON.toJSONString(players) + ",&./&]2,&./&]" + bean.getData().getIp() + "\n");
                            } else {
                                // A join during a game gets "ingame" with code 7 instead of a
                                // list, addressed by the joiner's IP.
                                printWriter.write("ingame" + ",&./&]7,&./&]" + bean.getData().getIp() + "\n");
                            }
                        } else if (bean.getData().getContent().equals("3")) {
                            printWriter.write(JSON.toJSONString(players) + ",&./&]3,&./&]" + bean.getData().getIp() + "\n");
                        }

                        printWriter.flush();
                    }
                } else {
                    // 游戏不一致
                    writer.write("1\n");
                    writer.flush();
                }


            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds port 3219 and accepts forever. The loop ends only through an IOException, for example
     * when closeServerResources closes the listener and accept throws. If the port is already
     * bound, the constructor throws and the method returns after printing the trace.
     */
    private void runServer() {
        try {
            serverSocket = new ServerSocket(3219);
            while (true) {
                // 当serverSocket不为空时
                if (serverSocket != null) {
                    clientSocket = serverSocket.accept();
                    TaskExecutor.getInstance().execute(new ClientTask(clientSocket));

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls each field after closing it. readServerMessage returns true when hostReader is null,
     * so calling this from inside the read loop stops that loop.
     */
    public void closeHostConnection() {
        try {
            if (hostWriter != null) {
                hostWriter.close();
                hostWriter = null;
            }
            if (hostReader != null) {
                hostReader.close();
                hostReader = null;
            }
            if (hostSocket != null) {
                hostSocket.close();
                hostSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void connectToHost() {
        try {
            if (hostSocket == null) {
                hostSocket = new Socket();
                hostSocket.setReuseAddress(true);
                // Connects with a 10000 ms timeout. An existing hostSocket is reused as-is.
                hostSocket.connect(new InetSocketAddress(Constants.ROOM_HOST, 3219), 10000);
            }
            if (hostSocket == null) {
                return;
            }
            // Builds and sends the join message (content "2"), which handleClient on the creator
            // adds to its players.
            buildRoomMessage("2");

            hostWriter = new PrintWriter(hostSocket.getOutputStream());
            hostReader = new BufferedReader(new InputStreamReader(hostSocket.getInputStream()));
            hostWriter.write(encodedRoomMessage + "\n");
            hostWriter.flush();
        } catch (UnknownHostException e) {
            showToast("当前未找到主机");
            return;
        } catch (NoRouteToHostException e) {
            showToast("当前未找到主机");
            return;
        } catch (ConnectException e) {
            showToast("不在同一网络下，无法加入！");
            return;
        } catch (Exception e) {
            showToast("当前未找到主机");
            return;
        }
        // 只有读取阶段结束后才关闭连接
        try {
            try {
                // Each call reads one line. The loop stops when readServerMessage reports end of
                // stream or a closed reader, and finally then closes whatever is still open.
                while (true) {
                    if (readServerMessage()) {
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (hostWriter != null) {
                        hostWriter.close();
                    }
                    if (hostReader != null) {
                        hostReader.close();
                    }
                    if (hostSocket != null) {
                        hostSocket.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            showToast("当前未找到主机");
        }
    }
    public void notifyStartFailed() {
        // Code 17 is sent when the creator's line carries operation code "5".
        uiHandler.sendEmptyMessage(17);
    }

    public void notifyRoomChanged() {
        // Code 1 asks the UI to redraw from the current players list.
        uiHandler.sendEmptyMessage(1);
    }

    /**
     * Posts the leave message on a new background looper so that the socket write stays off the UI
     * thread.
     */
    public void startExitTask(){
        exitTask = new ExitTask();
        HandlerThread handlerThread = new HandlerThread("exit");
        handlerThread.start();
        exitHandler = new Handler(handlerThread.getLooper());
        exitHandler.post(exitTask);
    }

    public void startRoomTimer() {
        // Creates at most one timer, and only while the activity is alive. It runs
        // CreateRoomTimerTask immediately and then every 5000 ms. The start button and onDestroy
        // cancel it.
        if (timer == null && !isDestroyed()) {
            timer = new Timer();
            timer.schedule(new CreateRoomTimerTask(this), 0, 5000);
        }
    }

    final void loadRoomInfo() {
        ApiClient.getInstance(this).getRoomInfo(new RoomInfoCallback(this), gameId, roomId);
    }

    final void changePassword(String pwd) {
        // The new password is also passed to the callback along with the request.
        ApiClient.getInstance(this).changePassword(new PasswordChangeCallback(this, pwd), pwd, roomId, UserPrefs.getUserId(activity));
    }

    private void closeRoom() {
        ApiClient.getInstance(this).closeRoom(new RoomSaveCallback(this), roomId);
    }

    private void startGame() {
        // Sets the room state to "1" on the backend for this room and user. The result goes to
        // CreateRoomBaseCallback.
        ApiClient.getInstance(this).updateRoomState(new CreateRoomBaseCallback(this), roomId, "1", "", "", UserPrefs.getUserId(activity));
    }

    private void leaveRoom() {
        ApiClient.getInstance(this).updateRoomMember(new CreateRoomNoopCallback(this), "", roomId, gameId, UserPrefs.getUserId(activity), "", "", "", "invalid");
    }

    private void cancelExitTask() {
        if (exitTask != null) {
            exitHandler.removeCallbacks(exitTask);
        }
    }

    /**
     * Sends content "3" on the existing host link, and the creator removes the first player with
     * this device's IP. Nothing is sent if the link was never opened or has been closed.
     */
    private class ExitTask implements Runnable {
        @Override
        public void run() {
            cancelExitTask();
            if (hostWriter != null) {
                buildRoomMessage("3");
                hostWriter.write(encodedRoomMessage + "\n");
                hostWriter.flush();
            }
        }
    }

    private void loadAppConfig() {
        ApiClient.getInstance(this).getAppConfig(new AppConfigCallback(this));
    }

    private void bindClickListeners() {
        gzInfoTv.setOnClickListener(this);
        gzInfoBg.setOnClickListener(this);

        closeIv.setOnClickListener(this);
        bottomStartRl.setOnClickListener(this);
        addPasswordRl.setOnClickListener(this);
    }

    /**
     * Handles one line from the creator. "1" becomes code 11 and "6" becomes 0x1112; any other
     * line is split into list, operation and IP fields. Because Message.what defaults to 0, a
     * message is always sent after a line is read. Example: a line with code "2" and another
     * device's IP calls notifyRoomChanged and also sends what 0. Only IOExceptions propagate;
     * other exceptions are swallowed and the loop keeps reading.
     */
    private boolean readServerMessage() throws IOException {
        String message = null;
        try {
            if ((message = hostReader.readLine()) != null) {
                Message msg = new Message();
                if (message.equals("1")) {
                    msg.what = 11;
                } else if (message.equals("6")) {
                    msg.what = 0x1112;
                } else {
                    // 格式: 玩家列表json,&./&]操作码,&./&]ip
                    List<String> strList = Arrays.asList(message.replace(" ", "").split(",&./&]"));
                    players = JsonUtil.parseList(strList.get(0), GameNetBean.class);

                    if (strList.get(1).equals("2")) {
                        // Only the device whose IP is in the line gets code 2; everyone else just
                        // refreshes.
                        if (strList.get(2).equals(ip)) {
                            msg.what = 2;
                        } else {
                            notifyRoomChanged();
                        }

                    } else if (strList.get(1).equals("3")) {
                        if(!strList.get(2).equals(ip)) {
                            notifyRoomChanged();
                        } else {
                            // Our own leave has been echoed back, so closing the link makes this
                            // read return true and end the loop.
                            closeHostConnection();
                        }
                    } else if (strList.get(1).equals("5")) {
                        closeHostConnection();
                        notifyStartFailed();
                    } else if (strList.get(1).equals("7")) {
                        if (strList.get(2).equals(ip)) {
                            msg.what = 0x114;
                        }
                    }
                }

                uiHandler.sendMessage(msg);

            }
        } catch (IOException e) {
            throw e;
        } catch (
                Exception e) {
        }
        // 读到流末尾或连接已关闭时结束读取
        return message == null || hostReader == null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gz_info_tv:
                togglePassword();
                break;
            case R.id.gz_info_bg:
                togglePassword();
                break;

            case R.id.close_iv:
                if (!roomType.equals("create")) {
                    leaveRoom();
                } else {
                    closeRoom();
                }
                finish();
                break;
            case R.id.bottom_start_rl:
                if (timer != null) {
                    timer.cancel();
                }

                // Order matters. The netplay info and the "start_game_state" flag are saved before
                // the emulator launches, so onResume on return can close the room. Marking every
                // player "7" makes handleClient refuse further joins.
                GameLauncher.setNetplayInfo(this, GameUtils.getDeviceID(this), false, true, UserPrefs.getUserId(activity));
                UserPrefs.setGameState(this, "start_game_state");
                UserPrefs.setRoomId(this, roomId);
                ListUtil.startEmulator(libPath, gamePath, this, padSetting, "");
                for (int i = 0; i < players.size(); i++) {
                    players.get(i).setInfoType("7");
                }
                startGame();
                break;

            case R.id.add_password:
                // Only the creator can open the password dialog; on a joiner passwordDialog is
                // never created.
                if (roomType.equals("create")) {
                passwordDialog.show();
                passwordDialog.clearInput();
                }
                break;
        }

    }
    /**
     * The same content code is stored as both infoType and data content. With no saved nickname,
     * the name becomes "街机用户" plus the user id. A null head URL concatenated with "" becomes the
     * text "null".
     */
    private void buildRoomMessage(String content) {
        GameNetBean bean = new GameNetBean();
        bean.setInfoType(content);

        GameNetBean.Data data = new GameNetBean.Data();
        data.setIp(ip);
        if (UserPrefs.getNickname(activity, UserPrefs.getUserId(activity)) == null) {
            data.setUserNama("街机用户" + UserPrefs.getUserId(activity));
        } else {
            data.setUserNama(UserPrefs.getNickname(activity, UserPrefs.getUserId(activity)));
        }
        data.setContent(content);
        data.setGamepath(gamePath);
        data.setHead(UserPrefs.getHeadUrl(this)+"");
        data.setType("客户端");
        bean.setData(data);

        encodedRoomMessage = JsonUtil.toJson(bean);
    }
    /**
     * Colours the "开" view and blanks the "关" view, then records the open state.
     */
    private void showOpenState() {
        gzInfoTv.setBackgroundColor(0);
        gzInfoTv.setText("开");
        gzInfoBg.setBackgroundColor(Color.parseColor("#DE9D00"));
        gzInfoBg.setText("");
        isClosed = false;

    }
    /**
     * The mirror of showOpenState: greys the "开" view, shows "关" and records the closed state.
     */
    private void showClosedState() {
        gzInfoTv.setBackgroundColor(Color.parseColor("#c2c2c1"));
        gzInfoTv.setText("");
        gzInfoBg.setText("关");
        gzInfoBg.setBackgroundColor(0);
        isClosed = true;
    }

    /**
     * Flips between the two states based on isClosed.
     */
    private void togglePassword() {
        if (!isClosed) {
            showClosedState();
        } else {
            showOpenState();
        }
    }

    @Override
    protected void initViews() {
        roomType = getIntent().getStringExtra("type");
        roomId = getIntent().getStringExtra("roomid");
        password = getIntent().getStringExtra("password");
        ip = getIntent().getStringExtra("ip");
        libPath = getIntent().getStringExtra("libpath");
        gamePath = getIntent().getStringExtra("gamepath");
        padSetting = getIntent().getStringExtra("pad");
        gameId = getIntent().getStringExtra("gama_id");


        blackRl = findViewById(R.id.black_rl_net);
        nextIv = findViewById(R.id.next_iv);
        roomNumberRl = findViewById(R.id.room_number_rl);
        vacancyNoneBg = findViewById(R.id.vacancy_none_bg);
        timerRl = findViewById(R.id.rl_timer);
        vacancyNoneIv = findViewById(R.id.vacancy_none_iv);
        clientNameTv = findViewById(R.id.client_name_rl);
        tipContent = findViewById(R.id.tishi_content);
        addPasswordRl = findViewById(R.id.add_password);
        pangguanRl = findViewById(R.id.pangguan_rl);
        infoText = findViewById(R.id.text_ll);
        clientLayout = findViewById(R.id.client_rl);
        gzInfoTv = findViewById(R.id.gz_info_tv);
        gzInfoBg = findViewById(R.id.gz_info_bg);
        nickNameTv = findViewById(R.id.nick_name_tv);
        serviceHeadIv = findViewById(R.id.service_head_bg);
        bottomStartRl = findViewById(R.id.bottom_start_rl);
        housePwTv = findViewById(R.id.house_pw_tv);
        closeIv = findViewById(R.id.close_iv);
        roomNumberTv = findViewById(R.id.room_number_tv);

        // Alpha 204 of 255 is about 80% opacity. mutate() keeps the change from reaching other
        // views that share the same drawable state.
        addPasswordRl.getBackground().mutate().setAlpha(204);
        blackRl.getBackground().mutate().setAlpha(204);
        roomNumberRl.getBackground().mutate().setAlpha(204);
        pangguanRl.getBackground().mutate().setAlpha(204);
        togglePassword();

        bindClickListeners();
        loadAppConfig();

    }

    @Override
    protected void initData() {
        roomNumberTv.setText(roomId);
        housePwTv.setText(password);

        // The creator gets a password dialog. A joiner has the start, password and related
        // controls hidden and gets a countdown bound to infoText.
        if (roomType.equals("create")) {
            nextIv.setVisibility(View.VISIBLE);
            passwordDialog = new InputDialog(this);
            passwordDialog.setTitleText("修改密码");
            passwordDialog.setInputDialogListener(new CreateRoomDialogListener(this));
        } else {
            bottomStartRl.setVisibility(View.GONE);
            pangguanRl.setVisibility(View.GONE);
            nextIv.setVisibility(View.GONE);
            addPasswordRl.setVisibility(View.GONE);

            countdownView = new CountdownDialog(infoText);
            countdownView.setListener(new CreateRoomCountdownListener(this));
        }

        loadRoomInfo();
    }

    /**
     * Closes the latest joiner's streams and socket, then the listener, which makes runServer's
     * blocked accept throw and end its loop.
     */
    public void closeServerResources() {
        try {
            if (clientWriter != null) {
                clientWriter.close();
                clientWriter = null;
            }
            if (clientReader != null) {
                clientReader.close();
                clientReader = null;
            }
            if (clientSocket != null) {
                clientSocket.close();
                clientSocket = null;
            }
            if (serverSocket != null ) {
                try {
                    serverSocket.close();
                    serverSocket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            } catch(IOException e){
                e.printStackTrace();
            }
    }

    /**
     * Posts to uiHandler because it is called from socket threads, and toasts must be shown on the
     * UI thread.
     */
    private void showToast(final String text) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(CreateRoomUI.this, text);
            }
        });
    }

    /**
     * Posts code 1, the same code as notifyRoomChanged, but through an explicit Message.
     */
    private void sendRoomUpdate() {
        Message msg = new Message();
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

}
