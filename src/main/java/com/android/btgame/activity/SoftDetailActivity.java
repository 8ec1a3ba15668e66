/*
 * Shows the detail page of one game, named by the "appid" and "appname" intent extras. onCreate
 * either starts a background fetch of the host configuration or posts LOAD_DATA at once.
 * MessageHandler then asks ApiClient for the game detail, and setupFragments turns the returned
 * AppBrief into tabs, a stored AppInfo, two related-list requests and the bound header views.
 * Fragments register through the set…Callback methods, which replay any non-empty list already
 * held, so a late registrant still gets data stored before it. Download status arrives as
 * AppStatusEvent over EventBus and drives the ItemProgress button. Video playback is released on
 * pause, on destroy and on StopVideoEvent.
 */
package com.android.btgame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.events.download.status.AppStatusEvent;
import base.app.common.event.StopVideoEvent;
import cn.jzvd.JZMediaSystem;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.btgame.adapter.SoftDetailPagerAdapter;
import com.android.btgame.app.App;
import com.android.btgame.app.AppSession;
import com.android.btgame.common.CommonManager;
import com.android.btgame.common.Constants;
import com.android.btgame.common.ExecutorHolder;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.fragment.SoftCommentFragment;
import com.android.btgame.fragment.SoftDetailHomeFragment;
import com.android.btgame.fragment.SoftDetailPlayFragment;
import com.android.btgame.model.AppBrief;
import com.android.btgame.model.AppComment;
import com.android.btgame.model.ConfigInfo;
import com.android.btgame.model.FindInfo;
import com.android.btgame.model.GiftInfo;
import com.android.btgame.model.StrategyInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.receiver.InstallShortcutReceiver;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.ConfirmDialog;
import com.android.btgame.util.FileReadUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.LoadingDrawable;
import com.android.btgame.util.Logger;
import com.android.btgame.util.StringCodec;
import com.android.btgame.view.FlowTagView;
import com.android.btgame.view.FlowTipView;
import com.android.btgame.view.ItemProgress;
import com.android.btgame.view.PagerMustSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.oem.zhyxt.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the page state shared by its helper classes: appId, the loaded appInfo and brief, the
 * cached lists with their callbacks, and the views found in initViews.
 */
public class SoftDetailActivity extends AppCompatActivity {
    private static final int pageCount = 2;

    ConfirmDialog shortcutDialog;
    ProgressBar progressBar;
    TextView titleView;
    RelativeLayout titleBarLayout;
    private TextView noDataText;
    /**
     * Starts as "" but is replaced in onCreate by the "appid" extra, which is null when the intent
     * lacks it.
     */
    String appId = "";
    LinearLayout softView;
    private boolean isLoaded = false;
    private ImageView giftIcon;
    private ImageView navLeftButton;
    private TextView pointText;
    private FrameLayout loadingLayout;

    private RatingBar ratingBar;
    private TextView bottomLeftText;
    private TextView favoriteText;
    private TextView createAppText;
    private ImageView emuBadge;
    private TextView nameView;
    private static List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
    /**
     * Built in onCreate with the no-argument Handler constructor, so it belongs to the main
     * thread's looper; a background thread such as the one running fetchConfig can post LOAD_DATA
     * or LOAD_FAILED to it and the work runs on the UI thread.
     */
    MessageHandler handler;
    /**
     * Tag names split from appInfo.getTagname() in bindAppInfo; they stay null when the tag name
     * is empty.
     */
    String[] tags;


    private FlowTagView tagView;
    private FlowTipView tipView;
    private String[] specialTips;

    /**
     * Alias of this, set first in onCreate, used where a Context or the activity is needed inside
     * helpers and the handler.
     */
    SoftDetailActivity self;
    AppBrief brief;
    /**
     * Stays null until setupFragments parses a detail; bindAppInfo and createShortcut dereference
     * it without a check, and onEvent(AppStatusEvent) ignores button updates while it is null.
     */
    AppInfo appInfo;
    private ImageView logoView;
    private AppInfoDaoHelper daoHelper;
    private long lastTime;


    public interface StrategyCallback {
        void onStrategiesLoaded(List<StrategyInfo> strategies);
    }

    /**
     * Each callback is paired with the list below it; the setter replays that list on registration
     * when it is non-empty, so an empty or null list is never delivered that way.
     */
    private StrategyCallback strategyCallback;
    private List<StrategyInfo> strategies;

    private StrategyCallback moreStrategyCallback;
    private List<StrategyInfo> moreStrategies;

    public interface FindCallback {
        void onFindsLoaded(List<FindInfo> finds);
    }

    private FindCallback findCallback;
    private List<FindInfo> findList;

    public interface GiftCallback {
        void onGiftsLoaded(List<GiftInfo> gifts);
    }

    private GiftCallback giftCallback;
    private List<GiftInfo> gifts;

    public interface CommentCallback {
        void onCommentsLoaded(List<AppComment> comments);
    }

    private CommentCallback commentCallback;
    private List<AppComment> comments;


    public interface AppBriefCallback {
        void onBrief(AppBrief brief);
    }

    /**
     * Package-private so classes in this package can call it; set only through setCallbacks.
     */
    AppBriefCallback briefCallback;

    public interface AppListCallback {
        void onListLoaded(List<AppInfo> appInfoList);
    }

    AppListCallback appListCallback;


    /**
     * Notified in setCallbacks with the stored brief, but only when its status is non-zero and its
     * list text is non-empty.
     */
    public interface AppBriefListener {
        void onBriefChanged(AppBrief brief);
    }

    private AppBriefListener briefListener;
    private RelativeLayout commentBottomLayout;
    RelativeLayout bottomLayout;

    // 加载详情数据的消息
    static final int LOAD_DATA = 17;
    // 详情数据加载失败的消息
    private final int LOAD_FAILED = 19;
    private final int zeroValue = 0;
    private int currentIndex = -1;

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        self = this;

        // Registered before any load starts so download events posted meanwhile reach onEvent;
        // onDestroy unregisters, and both handlers run on the main thread.
        EventBus.getDefault().register(this);

        handler = new MessageHandler();
        App app = (App) getApplication();
        decoder = new StringCodec();
        app.addActivity(this);

        setContentView(R.layout.activity_soft_detail_view);
        // Must follow setContentView because it looks views up by id; it also puts the page into
        // the loading state (17).
        initViews();
        Intent intent = getIntent();
        // Without an intent no request is started, and the page stays in its loading state.
        if (null != intent) {
            appId = intent.getStringExtra("appid");
            appName = intent.getStringExtra("appname");
            // While the base host still equals this literal, the host configuration is loaded
            // first on the task executor and the detail request waits for it; with any other host
            // LOAD_DATA requests the detail immediately.
            if (Constants.URL_BASE_HOST.equals("http://www.123.com")) {
                loadConfig();
            } else {
                handler.sendEmptyMessage(LOAD_DATA);
            }
        }

        CommonManager.getInstance().isLoggedIn();
        UserPrefs.setMainStarted(App.getInstance(), true);
        AppSession.getInstance().setCurrentPage(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any playing video before the EventBus registration is dropped.
        Jzvd.releaseAllVideos();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopVideoEvent event) {
        // Lets other screens stop playback here by posting StopVideoEvent.
        Jzvd.releaseAllVideos();
    }



    // 页面按钮点击事件
    private View.OnClickListener clickListener = new SoftDetailClickHandler(this);
    public ViewPager viewPager;

    private CollapsingToolbarLayout collapsingToolbar;
    private PagerMustSlidingTabStrip tabStrip;
    private LinearLayout noDataLayout;
    private RelativeLayout detailView;

    private ItemProgress downloadProgress;

    private SoftDetailPagerAdapter pagerAdapter;
    /**
     * Filled by setupFragments in tab order and handed to SoftDetailPagerAdapter together with the
     * titles list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private AppBarLayout appBarLayout;    //顶部折叠布局
    private Toolbar toolbar;
    /**
     * Stays -1 when the game has no video; bindAppInfo sets it to the negative change_tip_height
     * dimension when a video is shown.
     */
    int videoOffset = -1;
    private JzvdStd videoPlayer;
    /**
     * Future for the configuration file downloaded by fetchConfig.
     */
    private com.bumptech.glide.request.FutureTarget logoFuture;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the page leaves the foreground, not only when it is destroyed.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Downloads can change while the page is hidden, so the download badge is recounted on
        // every resume.
        refreshPoint();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Switches between the three page states: 17 loading, 16 loaded and 19 failed; any other value
     * changes nothing. MessageHandler passes 19 on LOAD_FAILED, and 17 matches the LOAD_DATA
     * value.
     */
    final void updateViewState(int state)        //界面状态变换时更新界面
    {
        switch (state) {
            case 17: // 加载中
                // noDataText is hidden so a retry from the failure state shows only the spinner
                // again.
                noDataText.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 16: // 加载成功
                detailView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case 19: // 加载失败
                detailView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                // The spinner is hidden on failure and noDataText, which is wired to
                // clickListener, is shown in its place.
                progressBar.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void loadConfig() {
        // Runs on the shared task executor so the blocking download in the runnable does not stall
        // the UI thread.
        ExecutorHolder.TaskExecutor.getInstance().execute(new SoftDetailInitRunnable(SoftDetailActivity.this));
    }

    private void initViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);

        // 为顶部不可点击的子视图设置触摸监听
        for (int i = 0; i < appBarLayout.getChildCount(); i++) {
            View childAt = appBarLayout.getChildAt(i);
            if (!childAt.isClickable())
                childAt.setOnTouchListener(new SoftDetailTouchConsumer(this));
        }

        titleBarLayout = (RelativeLayout) findViewById(R.id.detail_rl_title_view);
        tipView = (FlowTipView) findViewById(R.id.ftv_detail_tag);
        videoPlayer = (JzvdStd) findViewById(R.id.video_player);
        createAppText = (TextView) findViewById(R.id.detail_create_app);
        createAppText.setOnClickListener(new SoftDetailDevelopingClick(this));

        tabStrip = (PagerMustSlidingTabStrip) findViewById(R.id.must_install_tab);
        viewPager = (ViewPager) findViewById(R.id.must_viewpager);
        // setupFragments builds at most three pages, so a limit of 6 keeps every page alive and
        // tab switches do not recreate fragments.
        viewPager.setOffscreenPageLimit(6);

        loadingLayout = (FrameLayout) findViewById(R.id.loading1);
        detailView = (RelativeLayout) findViewById(R.id.soft_detail_view);
        noDataText = (TextView) findViewById(R.id.no_data);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Visible state before any data has arrived: spinner shown, detail content hidden.
        updateViewState(17);

        softView = (LinearLayout) findViewById(R.id.soft_view);

        ratingBar = (RatingBar) findViewById(R.id.soft_rating_bar);

        tagView = (FlowTagView) findViewById(R.id.tagView);

        tagView.setTagTextSize(getResources().getDimensionPixelSize(R.dimen.kaka_12_dip));
        tagView.setMaxLength(5);
        tagView.setTagHeight(getResources().getDimensionPixelSize(R.dimen.kaka_20_dip));
        tagView.setTagSpacing(getResources().getDimensionPixelSize(R.dimen.kaka_5_dip), 0, getResources().getDimensionPixelSize(R.dimen.kaka_3_dip));

        tipView.setTagTextSize(getResources().getDimensionPixelSize(R.dimen.kaka_12_dip));
        tipView.setTagHeight(getResources().getDimensionPixelSize(R.dimen.kaka_20_dip));
        tipView.setTipColors(getResources().getColor(R.color.gray_69), getResources().getColor(R.color.gray_69));
        tipView.setTagSpacing(getResources().getDimensionPixelSize(R.dimen.kaka_10_dip), 5, getResources().getDimensionPixelSize(R.dimen.kaka_10_dip));


        logoView = (ImageView) findViewById(R.id.soft_logo);
        emuBadge = (ImageView) findViewById(R.id.soft_logo_jiaobiao);
        giftIcon = (ImageView) findViewById(R.id.iv_is_gift);
        navLeftButton = findViewById(R.id.nav_left_btn);
        pointText = findViewById(R.id.v_point);
        // Shows the current download count badge as soon as the view exists.
        ContextUtil.updateDownloadPoint(pointText);

        titleView = findViewById(R.id.title1);
        nameView = (TextView) findViewById(R.id.soft_name);
        bottomLeftText = (TextView) findViewById(R.id.bottom_left);

        progressBar.setIndeterminateDrawable(new LoadingDrawable(self));
        // Kept invisible here; bindAppInfo makes it visible when the game has no video.
        titleView.setVisibility(View.INVISIBLE);


        // One shared listener serves the back button, the retry text, the download icon, favorite,
        // share and the progress button.
        navLeftButton.setOnClickListener(clickListener);
        noDataText.setOnClickListener(clickListener);
        findViewById(R.id.iv_download).setOnClickListener(clickListener);
        favoriteText = (TextView) findViewById(R.id.down_favorite);
        favoriteText.setOnClickListener(clickListener);
        findViewById(R.id.down_share).setOnClickListener(clickListener);

        bottomLayout = (RelativeLayout) findViewById(R.id.down_bottom_layout);
        downloadProgress = (ItemProgress) findViewById(R.id.down_progress_bar);
        downloadProgress.setFontColor(getResources().getColor(R.color.white));
        downloadProgress.setBackground(App.getInstance().getResources().getDrawable(R.drawable.detail_progress_ing));
        // Default label until setupFragments replaces it from the restored download state or with
        // the launch text for H5 games.
        downloadProgress.setText(getResources().getString(R.string.download_start));
        downloadProgress.setOnClickListener(clickListener);

        // Used by setupFragments to restore saved download state into the parsed AppInfo.
        daoHelper = new AppInfoDaoHelper();
        commentBottomLayout = (RelativeLayout) findViewById(R.id.comment_bottom_layout);

        viewPager.addOnPageChangeListener(new SoftDetailPageChangeListener(this));
    }

    /**
     * The dialog is built once, on first use, and reused for later calls.
     */
    void showShortcutDialog() {
        if (null == shortcutDialog) {
            shortcutDialog = new ConfirmDialog(self);
            shortcutDialog.setConfirmListener(new SoftDetailShortcutListener(this));
        }
        shortcutDialog.show();
    }

    StringCodec decoder;
    private String appName = "";

    public String getAppId() {
        return appId;
    }

    /**
     * Returns "" when the progress view is not yet set.
     */
    public String getProgressText() {
        return downloadProgress != null? downloadProgress.getText().toString(): "";
    }

    /**
     * Chosen in setupFragments; bindAppInfo and the download button are set up only when it is
     * non-empty.
     */
    private String downloadUrl = "";

    // 绑定应用基本信息到视图
    public void bindAppInfo() {
        // A video header needs both the video URL and its cover image; if either is missing the
        // header falls back.
        if (TextUtils.isEmpty(appInfo.getAppshipin()) || TextUtils.isEmpty(appInfo.getAppshipinfenmian())) { //没视频，恢复默认头部高度
            LinearLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            collapsingParams.height = (int) getResources().getDimension(R.dimen.app_bar_height);
            collapsingToolbar.setLayoutParams(collapsingParams);
            // mutate() gives this view its own drawable state, so making the title bar fully
            // opaque does not change other views that share the drawable.
            titleBarLayout.getBackground().mutate().setAlpha(255);
            titleView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            Glide.with(this).load(appInfo.getAppshipinfenmian()).into(videoPlayer.thumbImageView);
            videoPlayer.setUp(appInfo.getAppshipin(), "", 0, JZMediaSystem.class);
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            // The header with video is taller, so the scroll listener added next gets this
            // negative offset to work with.
            videoOffset = -(int) getResources().getDimension(R.dimen.change_tip_height);
            appBarLayout.addOnOffsetChangedListener(new SoftDetailScrollListener(this));
        }
        titleView.setText(GameUtils.trimOrEmpty(appInfo.getName()));
        nameView.setText(GameUtils.trimOrEmpty(appInfo.getName()));
        // 根据应用信息对象生成显示内容
        if (appInfo.isIsh5()) {
            // H5 games show a popularity count with the "人气值" unit; other games show the formatted
            // download count, followed by " | " and the size when a size is given, e.g. size
            // "35MB" appends " | 35MB".
            bottomLeftText.setText(GameUtils.formatCountWithUnit(appInfo.getDownloadcount(), "人气值"));
        } else {
            bottomLeftText.setText(GameUtils.formatDownloadCount(appInfo.getDownloadcount()) +
                    (TextUtils.isEmpty(appInfo.getSize()) ? "" : " | " + appInfo.getSize()));
        }

        if (!TextUtils.isEmpty(appInfo.getTagname())) {
            // A value without a comma becomes a one-element array; otherwise it is split on
            // commas, e.g. "RPG,Action" gives two tips. String.split drops trailing empty parts,
            // so "RPG," gives one.
            if (appInfo.getTagname().indexOf(",") == -1) {
                tags = new String[]{appInfo.getTagname()};
            } else {
                tags = appInfo.getTagname().split(",");
            }
            tipView.setTips(tags).build();
            tipView.setTipClickListener(new FlowTipClickListener(this));
        }

        // Special tips follow the same comma rule as tags but go to the tag view rather than the
        // clickable tip view.
        if (!TextUtils.isEmpty(appInfo.getSpecialtips())) {
            if (appInfo.getSpecialtips().indexOf(",") == -1) {
                specialTips = new String[]{appInfo.getSpecialtips()};
            } else {
                specialTips = appInfo.getSpecialtips().split(",");
            }
            tagView.setTags(specialTips).refresh();
        }

        giftIcon.setVisibility(appInfo.isIsgift() ? View.VISIBLE : View.GONE);
        ImageLoadUtil.loadImage(appInfo.getLogo(), logoView);
        if (appInfo.isIsEmu()) {
            emuBadge.setVisibility(View.VISIBLE);
        } else {
            emuBadge.setVisibility(View.GONE);
        }

    }

    /**
     * Matches events to this game by trimmed download URL; when they match, the status, progress,
     * download id, speed and sizes are copied into appInfo and the button is redrawn from them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        if (appInfo != null && GameUtils.trimOrEmpty(appInfo.getDownurl()).equals(GameUtils.trimOrEmpty(event.getAppInfo().getDownurl()))) {
            appInfo.setAppStatus(event.getAppInfo().getAppStatus());
            appInfo.setProgress(event.getAppInfo().getProgress());
            appInfo.setDownloadId(event.getAppInfo().getDownloadId());
            appInfo.speed = event.getAppInfo().speed;
            appInfo.mTotalSize = event.getAppInfo().mTotalSize;
            appInfo.mCurrentSize = event.getAppInfo().mCurrentSize;
            updateDownloadButton(downloadProgress, appInfo);
        }

        // 3：下载中
        if (null != pointText && event.getAppInfo().getAppStatus() != 3) {
            ContextUtil.updateDownloadPoint(pointText);
        }
    }

    /**
     * Blocks on a download, so it must be called off the main thread. The timestamp query makes
     * each URL distinct, so a cached copy is not reused. The payload after the last "+/+/+/"
     * marker is decrypted, unescaped and parsed as ConfigInfo. If the future is null, the marker
     * is missing, nothing follows it, or parsing yields null, no message is posted and the page
     * stays loading.
     */
    void fetchConfig(String url) {
        logoFuture = ImageLoadUtil.downloadToCache(this, url + "?" + System.currentTimeMillis());
        if (null != logoFuture) {
            try {
                // get() blocks until the image file is ready, so fetchConfig must run off the main
                // thread. Interrupts and load failures show the failure state, whose text retries.
                File logoFile = (File) logoFuture.get();
                if (null != logoFile) {
                    String strScanResult = GameUtils.readFileText(logoFile);
                    // For the text "abc+/+/+/XYZ" the marker is at 3, 3 + 6 = 9 is less than the
                    // length 12, and the payload is "XYZ"; a marker at the very end leaves nothing
                    // and is skipped.
                    int loc = strScanResult.lastIndexOf("+/+/+/");
                    if (loc != -1 && loc + 6 < strScanResult.length()) {
                        strScanResult = strScanResult.substring(loc + 6);
                        String decodeStr = new StringCodec().decrypt(strScanResult);
                        // The decrypted JSON may carry HTML-escaped quotes, which must become real
                        // quotes before parsing.
                        decodeStr = decodeStr.replace("&quot;", "\"");
                        ConfigInfo config = JsonUtil.parseObject(decodeStr, ConfigInfo.class);
                        if (config != null) {
                            String host = config.getAppHost();
                            String dataHost = config.getDataHost();
                            // A host is accepted only when it is non-empty and starts with "http",
                            // which also admits "https" URLs.
                            if (!TextUtils.isEmpty(host) && host.startsWith("http")) {
                                Constants.URL_BASE_HOST = host;
                                // The client is rebuilt so that later requests, including the
                                // LOAD_DATA below, go to the new host, and the host is saved for
                                // later launches.
                                ApiClient.rebuild();
                                UserPrefs.saveHost(App.getInstance(), host);
                            }
                            if (!TextUtils.isEmpty(dataHost) && dataHost.startsWith("http")) {
                                Constants.DATA_BASE_HOST = dataHost;
                                ApiClient.rebuild();
                                UserPrefs.saveDataHost(App.getInstance(), dataHost);
                                // A new data host also resets the cache client and resends cached
                                // requests.
                                CacheUtil.resetClient();
                                CacheUtil.resendCached();
                            }
                            // LOAD_DATA is posted whenever a config object parses, even if neither
                            // host was accepted.
                            handler.sendEmptyMessage(LOAD_DATA);
                        }
                        Logger.debug("解密后：" + decodeStr);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(LOAD_FAILED);
            } catch (ExecutionException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(LOAD_FAILED);
            }
        }
    }


    public void setStrategyCallback(StrategyCallback callback) {
        this.strategyCallback = callback;
        if (strategies != null && strategies.size() > 0) {
            strategyCallback.onStrategiesLoaded(strategies);
        }
    }


    /**
     * Stores all three callbacks first, then replays the stored brief to briefListener;
     * briefListener must be non-null whenever a qualifying brief is already held.
     */
    public void setCallbacks(AppBriefListener briefListener, AppListCallback listCallback, AppBriefCallback briefCallback) {
        this.briefListener = briefListener;
        this.briefCallback = briefCallback;
        this.appListCallback = listCallback;
        AppBrief brief = this.brief;
        if (brief != null && brief.status != 0 && !TextUtils.isEmpty(brief.list)) {
            this.briefListener.onBriefChanged(brief);
        }
    }

    public void setCommentCallback(CommentCallback callback) {
        this.commentCallback = callback;
        if (comments != null && comments.size() > 0) {
            commentCallback.onCommentsLoaded(comments);
        }
    }

    public void refreshPoint() {
        if (pointText != null) {
            ContextUtil.updateDownloadPoint(pointText);
        }
    }

    public void setMoreStrategyCallback(StrategyCallback callback) {
        this.moreStrategyCallback = callback;
        if (moreStrategies != null && moreStrategies.size() > 0) {
            moreStrategyCallback.onStrategiesLoaded(moreStrategies);
        }
    }

    public void setFindCallback(FindCallback callback) {
        this.findCallback = callback;
        if (findList != null && findList.size() > 0) {
            findCallback.onFindsLoaded(findList);
        }
    }


    public void setGiftCallback(GiftCallback callback) {
        this.giftCallback = callback;
        if (gifts != null && gifts.size() > 0) {
            giftCallback.onGiftsLoaded(gifts);
        }
    }

    /**
     * Passed to getGameDetail by MessageHandler on every LOAD_DATA, including retries.
     */
    ApiCallback responseCallback = new SoftDetailPageCallback(this);

    /**
     * Compares exact classes, so a subclass instance does not count, and references already
     * cleared by the collector are skipped.
     */
    private boolean isActivityOpen(Class cl) {
        for (WeakReference<Activity> reference : App.getActivities()) {
            Activity activity = reference.get();
            if (activity != null && activity.getClass() == cl)
                return true;
        }
        return false;
    }

    /**
     * Issues two independent requests: games by the same maker (a null maker is sent as ""), with
     * category and appId, and similar games by appId and tag name; each result goes to its own
     * callback object.
     */
    private void requestDetail(AppInfo appInfo) {
        ApiClient.getInstance(self).getMakerGames(new SoftDetailBriefCallback(SoftDetailActivity.this), appInfo.getChangshang() == null ? "" : appInfo.getChangshang(),
                appInfo.getCategoryid(), appId);

        ApiClient.getInstance(self).getSimilarGames(new SoftDetailListCallback(SoftDetailActivity.this), appId, appInfo.getTagname());
    }

    /**
     * Parses the brief's list text into AppInfo and builds the tabs: home, a "玩法" play tab only
     * when the parsed koflist is non-null, then comments. Titles and fragments are added in the
     * same order, so tab index i shows fragment i.
     */
    void setupFragments(AppBrief appBrief) {

        AppInfo appInfo = JsonUtil.parseObject(appBrief.list, AppInfo.class);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> notifies = new ArrayList<>();
        titles.add(getResources().getString(R.string.detail_home));
        // Badge counts per tab index; a badge is set only for counts greater than zero.
        notifies.add(0);
        Fragment fragment1 = new SoftDetailHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appid", appId);
        fragment1.setArguments(bundle);
        fragments.add(fragment1);

        AppInfo appInfo1 = JsonUtil.parseObject(appBrief.list, AppInfo.class);

        if (appInfo1 != null && appInfo1.getKoflist() != null) {
            titles.add("玩法");
            SoftDetailPlayFragment fragment2 = new SoftDetailPlayFragment();
            fragment2.setKoflist(appInfo1.getKoflist());
            fragments.add(fragment2);
        }

        titles.add("评论");
        Fragment fragment3 = new SoftCommentFragment();
        Bundle commentBundle = new Bundle();
        commentBundle.putString("appid", appId);
        // The comment tab gets the score as a string, "0" when the detail or its score is missing.
        commentBundle.putString("pingfen", appInfo != null && appInfo.getPingfen() != null ? appInfo.getPingfen() : "0");
        fragment3.setArguments(commentBundle);
        fragments.add(fragment3);

        pagerAdapter = new SoftDetailPagerAdapter(getSupportFragmentManager(),
                titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        for (int i = 0; i < notifies.size(); i++) {
            if (notifies.get(i) > 0) {
                tabStrip.setTabCount(i, notifies.get(i));
            }
        }

        // When parsing fails, the tabs are still shown, but no AppInfo is stored and the header,
        // button and related lists are not bound.
        if (appInfo != null){
            appInfo.setIsEmu(appInfo.isIsEmu());
            // Saved download state is restored before the button is drawn, so a page opened
            // mid-download shows progress at once.
            ListUtil.restoreDownloadState(appInfo, daoHelper);
            this.appInfo = appInfo;
            requestDetail(this.appInfo);

            // Emulator games always use downurl, even when empty; other games fall back to their
            // id when downurl is empty. E.g. a non-emulator game with empty downurl and id "123"
            // gives "123", while an emulator game with empty downurl gives "" and skips binding.
            downloadUrl = this.appInfo.isIsEmu() ? this.appInfo.getDownurl() : !TextUtils.isEmpty(this.appInfo.getDownurl()) ?
                    this.appInfo.getDownurl() : this.appInfo.getId();

            if (!TextUtils.isEmpty(downloadUrl)) {
                // H5 games get a launch label instead of a download state.
                if (this.appInfo.isIsh5()) {
                    downloadProgress.setText(self.getResources().getString(R.string.download_qidong));
                }else{
                    updateDownloadButton(downloadProgress, this.appInfo);
                }
                bindAppInfo();
            }
        }
    }

    /**
     * Blocks the calling thread until the logo is downloaded, copies it to an external-storage
     * file named after appId and decodes it as the icon. Both shortcut paths carry the "appid" and
     * "appname" extras, so opening the shortcut lands in onCreate with this game. Only
     * interruption and execution failures are caught.
     */
    public void createShortcut(Context context) {

        Future future = ImageLoadUtil.downloadToCache(App.getInstance(), appInfo.getLogo());
        try {
            File file = (File) future.get();
            FileReadUtil.copyFile(file.getPath(), Environment.getExternalStorageDirectory()+ File.separator+"OEM_jieji_game"
                    +File.separator+"apk"+File.separator+appId+".png");
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+ File.separator+"OEM_jieji_game"
                    +File.separator+"apk"+File.separator+appId+".png");
            // 支持固定快捷方式时通过 ShortcutManagerCompat 创建
            if(ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                Intent intent = new Intent(context, SoftDetailActivity.class);
                intent.putExtra("appid", appId);
                intent.putExtra("appname", appName);
                intent.setAction(Intent.ACTION_VIEW);

                // The shortcut id is appId, so requesting the same game again refers to the same
                // pinned shortcut.
                ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, appId)
                        .setIcon(IconCompat.createWithBitmap(bitmap))
                        .setLongLabel(appName)
                        .setShortLabel(appName)
                        .setIntent(intent)
                        .build();

                Intent pinnedShortcutCallbackIntent = new Intent(context, InstallShortcutReceiver.class);
                // requestPinShortcut sends this intent to InstallShortcutReceiver once the
                // launcher has pinned the shortcut.
                PendingIntent pi = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                ShortcutManagerCompat.requestPinShortcut(context, info, pi.getIntentSender());
            }else{//否则通过发送广播生成快捷方式
                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                //快捷方式名称
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,appName);
                // Asks the launcher not to add a second copy of an existing shortcut.
                shortcut.putExtra("duplicate",false);

                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.putExtra("appid", appId);
                home.putExtra("appname", appName);
                home.setClass(this, SoftDetailActivity.class);
                home.setAction(Intent.ACTION_VIEW);
                home.addCategory(Intent.CATEGORY_LAUNCHER);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,home);
                sendBroadcast(shortcut);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps status codes to label, progress and background; the meaning of each code is in the
     * comments below. The speed text is computed only for code 3 and is "0 B/s" for all others.
     */
    private void updateDownloadButton(ItemProgress progress, AppInfo appInfos) {
        int s = appInfos.getAppStatus();
        Logger.debug("testtemp s=" + s + " bar.getProgress()=" + progress.getProgress());
        if (3 == s) { // 下载中
            long total = appInfos.mTotalSize;
            // Shows zero speed only when the total is unknown or smaller than the current size and
            // no positive speed is reported; otherwise speed is scaled by 1024 before formatting,
            // e.g. 512 becomes 524,288 bytes.
            if ((total <= 0 || total < appInfos.mCurrentSize) && appInfos.speed <= 0) {
                speedText = "0 B/s    ";
            } else {
                speedText = formatSpeed(appInfos.speed * 1024) + "/s    ";
            }
        } else {
            speedText = "0 B/s    ";
        }
        float progressData = appInfos.getProgress();
        // The "ing" background is used for a download that has not started and has no progress,
        // and below for updatable, installed and unpacking states; every other case uses the
        // normal background.
        if (1 == s && progressData <= 0) {
            progress.setBackground(App.getInstance().getResources().getDrawable(R.drawable.detail_progress_ing));
        } else {
            progress.setBackground(App.getInstance().getResources().getDrawable(R.drawable.detail_progress_normal));
        }
        if (1 == s) { // 未开始
            progress.setProgress(progressData);
            if (progressData > 0) {
                progress.setText(App.getInstance().getResources().getString(R.string.download_continue));
            } else {
                progress.setText(App.getInstance().getResources().getString(R.string.download_start));
            }

        } else if (6 == s) { // 等待
            progress.setProgress(progressData);
            progress.setText("等待..");

        } else if (3 == s) { // 下载中
            progress.setDownloadProgress(progressData, speedText);

        } else if (2 == s) { // 暂停
            progress.setProgress(progressData);
            progress.setText("继续");

        } else if (9 == s) { // 失败
            progress.setProgress(progressData);
            progress.setText("失败");

        } else if (4 == s) { // 已下载
            progress.setProgress(progressData);
            // The stored progress is overwritten with 100 so a finished download always shows a
            // full bar.
            progress.setProgress(100);
            progress.setText(App.getInstance().getResources().getString(R.string.download_install));

        } else if (7 == s) { // 可更新
            progress.setProgress(progressData);
            progress.setText("更新");
            progress.setBackground(App.getInstance().getResources().getDrawable(R.drawable.detail_progress_ing));

        } else if (5 == s) { // 已安装
            progress.setText("启动");
            progress.setBackground(App.getInstance().getResources().getDrawable(R.drawable.detail_progress_ing));

        } else if (8 == s) { // 解压中
            progress.setText("解压中");
            progress.setBackground(App.getInstance().getResources().getDrawable(R.drawable.detail_progress_ing));

        } else {
            // Any status not listed falls back to the start label with the stored progress.
            progress.setProgress(progressData);
            progress.setText(App.getInstance().getResources().getString(R.string.download_start));
        }
    }

    private String formatSpeed(long speed) {
        return Formatter.formatFileSize(App.getInstance(), speed);
    }

    /**
     * Trailing spaces are part of the text handed to setDownloadProgress with the percentage.
     */
    private String speedText = "0 B/s    ";

    /**
     * Turns the two message codes into work on the main thread: LOAD_DATA sends the detail
     * request, LOAD_FAILED shows the failure state; other codes only reach the base handler.
     */
    @SuppressLint("HandlerLeak")
    class MessageHandler extends Handler {
        private MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg)            //界面Handler
        {
            if (msg.what == LOAD_DATA) {
                // Sends appId, a unique device id and the user id, or null when no user is logged
                // in; the reply goes to responseCallback.
                ApiClient.getInstance(self).getGameDetail(responseCallback, appId, GameUtils.getUniqueId(self),
                        CommonManager.getInstance().isLoggedIn() ? CommonManager.getInstance().getUserId() : null);
            } else if (msg.what == LOAD_FAILED) {
                updateViewState(19);
            }

            super.handleMessage(msg);
        }
    }

}
