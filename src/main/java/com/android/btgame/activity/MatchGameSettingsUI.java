/*
 * Pre-game settings screen for one game. The launching Intent supplies the core library, game
 * file, pad config, ids and emulator type. The player ticks cheats and picks a button or stick
 * layout, then starts the emulator, a network room list or a local confrontation screen. initViews
 * binds the views and fires the app-config, relief-list and start-ad requests, while initData
 * fetches the signed-in user's cheats. showCheats builds one checkbox per cheat, and the start
 * button relies on that list lining up index for index with the cheat list before it writes a .cht
 * file and launches. keyMode and the press-key flag decide which controller config path every
 * launch route receives.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.activity.netui.RoomListUI;
import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.ShownFlagStore;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.CheatsBean;
import com.android.btgame.model.ReliefBig;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.activity.netui.dialog.LoadingDialog;
import com.android.btgame.view.MyRadioGroup;
import com.oem.zhyxt.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchGameSettingsUI extends BaseActivity implements View.OnClickListener {

    /**
     * Path of the emulator core library from the "libpath" extra, passed on unchanged to each
     * launch route.
     */
    private String libPath;
    private String gamePath;
    private LinearLayout cheatsContainer;
    private TextView gameNameText;
    /**
     * Controller config from the "pad" extra. getConfigPath returns it in button mode or when the
     * press-key flag is set.
     */
    private String padConfig;
    /**
     * Key for the cached cheats, the shown flags and the cheat and ad requests.
     * PresetKeyModeListener also reads it.
     */
    String gameId;
    String gameName;
    private String emuType;
    /**
     * Title from the "game" extra. It is shown in the header and passed to the room list and local
     * screens.
     */
    private String gameTitle;
    private String gameIdCache;
    private RelativeLayout match1Layout;
    private ImageView networkingIcon;
    private ImageView startGameIcon;
    private ImageView localConfrontIcon;
    ImageView match1Icon;
    TextView match1Title;
    private RelativeLayout match2Layout;
    ImageView match2Icon;
    TextView match2Title;
    ImageView bgImage;
    /**
     * Entries behind the two match tiles, which read index 0 and 1. A tap needs at least that many
     * entries.
     */
    List<ReliefBig> reliefList;
    private ImageView closeIcon;
    private RelativeLayout goldenLayout;
    private RelativeLayout labaLayout;
    RelativeLayout noCheatsLayout;


    /**
     * Holds one checkbox per entry of cheats, hidden duplicates included, so index i here matches
     * cheats.get(i) when the start button collects the ticked cheats.
     */
    List<CheckBox> cheatCheckBoxes = new ArrayList<>();
    /**
     * Rebuilt from the ticked boxes on every start tap. Its order fixes the cheat0, cheat1 …
     * numbering in the .cht file.
     */
    private List<CheatsBean> selectedCheats = new ArrayList<>();
    private int selectedCount = 0;
    /**
     * Cheats keyed by title and kept across showCheats calls. A title already present makes later
     * rows with that title hidden.
     */
    private HashMap<String, CheatsBean> cheatByTitle = new HashMap<>();
    private LoadingDialog progressDialog;
    private String cheatFilePath;
    private LinearLayout tipsLayout;
    private MyRadioGroup keyModeGroup;

    /**
     * From the "isNetwork" extra. When false, both multiplayer buttons stop at a toast.
     */
    private boolean networkEnabled = false;
    /**
     * From the "isPresskey" extra. When true, it hides the tips panel and forces the pad config
     * whatever keyMode is.
     */
    private boolean presskeyMode;
    private List<CheatsBean> cheats;

    String logoUrl = "";

    String pendingText = "";

    /**
     * 1 selects the button layout and 2 the stick layout, as set by PresetKeyModeListener. It
     * starts at 1, so the pad config is used until the stick option is picked.
     */
    int keyMode = 1;

    // empty means online battles are under maintenance
    String networkStatus = "";


    /**
     * Passes empty and false netplay values, then starts the emulator with the path from
     * getConfigPath and the .cht path stored by writeCheatFile.
     */
    private void launchGame() {
        GameLauncher.setNetplayInfo(this, "", false, false, "");

        ListUtil.startEmulator(libPath, gamePath, this, getConfigPath(), cheatFilePath);
    }


    /**
     * After the default back handling, exitPage decides whether MainActivity is started again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitPage();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.close_iv:
                exitPage();
                break;

            // The match tiles act only when the base host differs from the hard-coded host string.
            // They pass relief entry 0 with slot "1", or entry 1 with slot "2".
            case R.id.rl_match1:
                if (!Constants.URL_BASE_HOST.equals("http://www.123.com"))
                    GameUtils.handleReliefAction(reliefList.get(0), this, "360", "1");
                break;


            case R.id.rl_match2:
                if (!Constants.URL_BASE_HOST.equals("http://www.123.com"))
                    GameUtils.handleReliefAction(reliefList.get(1), this, "360", "2");
                break;
            case R.id.start_game_iv:
                // The selection is rebuilt from scratch, so boxes unticked since the last tap drop
                // out and the count restarts at zero.
                selectedCount = 0;
                selectedCheats.clear();
                for (int i = 0; i < cheatCheckBoxes.size(); i++) {
                    CheckBox checkBox = cheatCheckBoxes.get(i);
                    if (checkBox.isChecked())
                        selectedCheats.add(cheats.get(i));
                }
                // Write the checked cheats to a .cht file, then start the game
                String content = "";
                // Each ticked cheat i appends a block of six keys built from its memory address
                // and value. For example, two ticked cheats give cheat0_* and cheat1_* blocks
                // followed by "cheats =2", and none gives just "cheats =0".
                for (int i = 0; i < selectedCheats.size(); i++) {
                    content = content + "cheat" + i + "_address = \"" + selectedCheats.get(i).getMemaddress() + "\"\n" +
                            "cheat" + i + "_address_bit_position = \"" + selectedCheats.get(i).getMemvalue() + "\"\n" +
                            "cheat" + i + "_cheat_type = \"1\"\n" +
                            "cheat" + i + "_enable = \"true\"\n" +
                            "cheat" + i + "_handler = \"1\"\n" +
                            "cheat" + i + "_value = \"" + selectedCheats.get(i).getMemvalue() + "\"\n\n";
                    selectedCount++;
                }

                content = content + "cheats =" + selectedCount + "";

                // Must run before launchGame, which reads the cheatFilePath set inside
                // writeCheatFile.
                writeCheatFile(content);

                launchGame();
                break;
            case R.id.networking_iv:
                // A non-empty networkStatus is checked first, and only then the game's own network
                // flag.
                if (networkStatus != null && !networkStatus.equals("")) {
                    if (!networkEnabled) {
                        ToastUtil.show(this, "该游戏暂不支持多人对战!~");
                        return;
                    }
                    // The visit is recorded before the login check, so it is recorded even when
                    // the player is sent to login.
                    CacheUtil.recordNetwork(gameId, gameName);
                    if (GameUtils.isLoggedIn(this)) {
                        Intent intent = new Intent(MatchGameSettingsUI.this, RoomListUI.class);
                        intent.putExtra("gameid", gameId);
                        intent.putExtra("game_name", gameTitle);
                        intent.putExtra("libpath", libPath);
                        intent.putExtra("gamepath", gamePath);
                        // The room list gets the same config path a single-player start would use,
                        // so the chosen key mode carries over.
                        intent.putExtra("pad", getConfigPath());
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(MatchGameSettingsUI.this, LoginActivity.class));
                    }
                } else {
                    ToastUtil.show(MatchGameSettingsUI.this, "联网对战正在维护");
                    return;
                }
                break;
            case R.id.local_confrontation_iv:
                // Local play checks only the game's network flag, not networkStatus.
                if (!networkEnabled) {
                    ToastUtil.show(this, "该游戏暂不支持多人对战!~");
                    return;
                }
                CacheUtil.recordLocal(gameId, gameName);
                if (GameUtils.isLoggedIn(this)) {
                    // The stored game state is cleared before the local screen opens.
                    UserPrefs.setGameState(App.getContext(), "");
                    Intent intent1 = new Intent(this, LocalConfrontationUI.class);
                    intent1.putExtra("libpath", libPath);
                    intent1.putExtra("gamepath", gamePath);
                    intent1.putExtra("pad", getConfigPath());
                    intent1.putExtra("game", gameTitle);
                    intent1.putExtra("logo_url", logoUrl);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        GameUtils.setFullScreen(this);
        setContentView(R.layout.match_game_settings_ui);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The shared start flag is cleared however the screen closes, so a later exitPage does not
        // reopen MainActivity because of this visit.
        Constants.START_FLAGS = "";

    }

    /**
     * When START_FLAGS is non-empty (null counts as empty), the flag is cleared and MainActivity
     * is started before finishing, so this happens only once. Otherwise the screen just finishes.
     */
    private void exitPage() {
        if (Constants.START_FLAGS == null || Constants.START_FLAGS.equals("")) {
            finish();
        } else {
            Constants.START_FLAGS = "";
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Requests the game's cheat list. GameCheatsCallback receives the result.
     */
    final void fetchCheatList() {
        ApiClient.getInstance(this).getGameCheats(new GameCheatsCallback(this), gameId);
    }

    /**
     * Shows the cheats cached under gameId by an earlier showCheats call, or the no-cheats panel
     * when nothing is cached.
     */
    final void loadCachedCheats() {
        String json = UserPrefs.getCachedCheats(this, gameId);
        if (json != null) {
            showCheats(JsonUtil.parseList(json, CheatsBean.class));
        } else {
            noCheatsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadAppConfig() {
        fetchAppConfig();
    }

    private void fetchStartAd() {
        ApiClient.getInstance(this).getStartAd(new GameStartAdCallback(this), gameId);
    }

    final void noop() {

    }


    private void fetchReliefList() {
        ApiClient.getInstance(this).getReliefList(new ReliefListCallback(this));
    }


    /**
     * emuType must be non-null, because a switch on a null String throws NullPointerException. The
     * method returns padConfig when the press-key flag is set or keyMode is 1. Otherwise it
     * returns a file in the flat folder under external storage: nds, sfc and fba have their own
     * files, and every other type, unknown ones included, shares retropad-yuan.cfg. For example,
     * "sfc" with keyMode 2 and the flag off gives
     * <storage>/ROOT_DIR_EMU_FLAT/flat/retropad-sfc-yuan.cfg.
     */
    private String getConfigPath() {
        String path = "";
        switch (emuType) {
            case "nds":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-nds-yuan.cfg";
                break;
            case "sfc":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-sfc-yuan.cfg";
                break;
            case "md":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
            case "fba":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-fba-yuan.cfg";
                break;
            case "mame":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
            case "gba":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
            case "psp":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
            case "gbc":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
            case "n64":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
            case "fc":
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
            default:
                path = presskeyMode || keyMode == 1 ? padConfig : Environment.getExternalStorageDirectory() + File.separator + Constants.ROOT_DIR_EMU_FLAT + File.separator + "flat" + File.separator + "retropad-yuan.cfg";
                break;
        }
        return path;
    }


    private void fetchAppConfig() {
        ApiClient.getInstance(this).getAppConfig(new MatchGameConfigCallback(this));
    }

    /**
     * Wires only these four buttons. The match tiles get their listener in initViews.
     */
    private void bindClickListeners() {
        closeIcon.setOnClickListener(this);
        startGameIcon.setOnClickListener(this);
        networkingIcon.setOnClickListener(this);
        localConfrontIcon.setOnClickListener(this);
    }


    /**
     * Writes the text to "<gameName>.cht" in the folder holding the game file and replaces any
     * older file. For example, gamePath "/a/roms/x.zip" with gameName "x" gives "/a/roms/x.cht".
     * Any exception, including one from a gamePath without a slash, is only logged.
     */
    public void writeCheatFile(String cheatinfo) {

        try {
            String path = gamePath.substring(0, gamePath.lastIndexOf("/"));
            File f = new File(path + "/" + gameName + ".cht");
            // Stored before any disk work, so launchGame still receives this path even if writing
            // fails.
            cheatFilePath = f.getPath();
            if (f.exists()) {
                f.delete();

            }
            f.createNewFile();
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            // The file was just recreated, so its length is 0 and writing starts at the beginning.
            raf.seek(f.length());
            raf.write(cheatinfo.getBytes());
            raf.close();
        } catch (Exception E) {
            Log.e("lytest", "Error on write File:" + E);
        }
    }


    /**
     * Fetches the user's cheats only when a non-null, non-empty user ID is stored.
     */
    private void checkUserCheats() {
        if (UserPrefs.getUserId(App.getContext()) != null && !UserPrefs.getUserId(App.getContext()).equals("")) {
            fetchUserCheats();
        }

    }
    @Override
    protected void initViews() {
        // All launch data comes from Intent extras. A string extra that is absent stays null.
        libPath = getIntent().getStringExtra("libpath");
        gamePath = getIntent().getStringExtra("gamepath");
        padConfig = getIntent().getStringExtra("pad");
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        gameTitle = getIntent().getStringExtra("game");
        emuType = getIntent().getStringExtra("emuType");

        presskeyMode = getIntent().getBooleanExtra("isPresskey", false);
        networkEnabled = getIntent().getBooleanExtra("isNetwork", false);

        goldenLayout = (RelativeLayout) findViewById(R.id.golden_rl);

        match1Layout = (RelativeLayout) findViewById(R.id.rl_match1);
        gameNameText = (TextView) findViewById(R.id.game_name_tv);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_tishi);


        // The tips panel shows only when the press-key flag is off.
        if (presskeyMode) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }


        match1Layout.setOnClickListener(this);
        match2Layout = (RelativeLayout) findViewById(R.id.rl_match2);
        match2Layout.setOnClickListener(this);
        noCheatsLayout = (RelativeLayout) findViewById(R.id.rl_not_cheats);
        labaLayout = (RelativeLayout) findViewById(R.id.laba_rl);

        cheatsContainer = (LinearLayout) findViewById(R.id.ll_cheats);
        match1Icon = (ImageView) findViewById(R.id.iv_match1);
        match2Icon = (ImageView) findViewById(R.id.iv_match2);
        closeIcon = (ImageView) findViewById(R.id.close_iv);
        match1Title = (TextView) findViewById(R.id.tv_match1_title);
        keyModeGroup = (MyRadioGroup) findViewById(R.id.mrg_anjian);
        bgImage = (ImageView) findViewById(R.id.rl_bg_iv);
        match2Title = (TextView) findViewById(R.id.tv_match2_title);
        startGameIcon = (ImageView) findViewById(R.id.start_game_iv);
        networkingIcon = (ImageView) findViewById(R.id.networking_iv);
        localConfrontIcon = (ImageView) findViewById(R.id.local_confrontation_iv);

        gameNameText.setText(gameTitle);

        // mutate() gives each background its own drawable state, so the alpha of 200 out of 255
        // does not change other views that share the drawable.
        goldenLayout.getBackground().mutate().setAlpha(200);
        labaLayout.getBackground().mutate().setAlpha(200);
        keyModeGroup.setOnCheckedChangeListener(new PresetKeyModeListener(this));


        // Starts the app-config, relief-list and start-ad requests. Their callbacks receive this
        // activity.
        loadAppConfig();
        bindClickListeners();
        fetchReliefList();
        fetchStartAd();
    }

    /**
     * Renders the cheat rows into the container and caches the list as JSON under gameId. For a
     * null or empty list, only the no-cheats panel is shown and the cheats field keeps its earlier
     * value.
     */
    final void showCheats(List<CheatsBean> cheats) {
        cheatCheckBoxes.clear();

        if (cheats == null || cheats.size() <= 0) {
            noCheatsLayout.setVisibility(View.VISIBLE);
        } else {

            UserPrefs.saveCachedCheats(this, gameId, JsonUtil.toJson(cheats));
            this.cheats = cheats;
            for (int i = 0; i < cheats.size(); i++) {
                // entries whose title was already shown stay hidden
                if (cheatByTitle.containsKey(cheats.get(i).getTitle())) {
                    // A hidden row and its checkbox are still added, which keeps cheatCheckBoxes
                    // index-aligned with the cheats list.
                    View v1 = View.inflate(this, R.layout.item_cheats, null);
                    TextView tv = (TextView) v1.findViewById(R.id.tv_item_cheats_name);
                    tv.setText(cheats.get(i).getTitle());
                    CheckBox cb = (CheckBox) v1.findViewById(R.id.cb_item_cheats);
                    v1.setVisibility(View.GONE);
                    cb.setTag(cheats.get(i));
                    cheatCheckBoxes.add(cb);
                    cheatsContainer.addView(v1);
                } else {
                    final CheatsBean tmpData = cheats.get(i);
                    View v1 = View.inflate(this, R.layout.item_cheats, null);
                    TextView tv = (TextView) v1.findViewById(R.id.tv_item_cheats_name);
                    tv.setText(cheats.get(i).getTitle());
                    CheckBox cb = (CheckBox) v1.findViewById(R.id.cb_item_cheats);
                    cb.setTag(cheats.get(i));

                    // Special styling applies only when the video-ad switch is "1" and no shown
                    // flag exists for gameId plus title. Video cheats then get the radio-style
                    // drawable and the trial label, and the others get the plain checkbox
                    // drawable.
                    if (App.getInstance().getVideoAdSwitch().equals("1") && !ShownFlagStore.isShown(this, gameId + tmpData.getTitle())) {

                        if (cheats.get(i).getIsvideo().equals("1")) {
                            cb.setButtonDrawable(R.drawable.cheate_checkbox_readio);
                            cb.setText("试用");
                        } else {
                            cb.setButtonDrawable(R.drawable.cheate_checkbox);
                            cb.setText("");
                        }
                    }
                    // Tick changes go to CheatCheckedListener together with this row's cheat.
                    cb.setOnCheckedChangeListener(new CheatCheckedListener(this, tmpData));
                    v1.setVisibility(View.VISIBLE);
                    cheatCheckBoxes.add(cb);
                    cheatsContainer.addView(v1);
                }
                // The title is recorded after its row is built, so the first row with a title is
                // visible and later ones are hidden. For example, titles A, B, A give visible,
                // visible, hidden.
                cheatByTitle.put(cheats.get(i).getTitle(),cheats.get(i));
            }
        }

    }


    /**
     * Requests the signed-in user's cheats. MatchGameSaveCallback handles the reply.
     */
    private void fetchUserCheats() {
        ApiClient.getInstance(this).getUserCheats(new MatchGameSaveCallback(this), UserPrefs.getUserId(App.getContext()));
    }

    @Override
    protected void initData() {
        // The loading dialog is created before the user-cheat request starts.
        progressDialog = new LoadingDialog(this);
        checkUserCheats();
    }
}
