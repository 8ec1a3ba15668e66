/*
 * Hosts the five-page main screen and first routes any launch intent. onCreate reads start_type
 * and, for types 1 to 5, opens a detail, subject or customize screen, starts a game, or installs
 * and launches a package, and only then builds the layout. initView sizes the floating image,
 * wires the bottom tab buttons to a pager with scrolling turned off, and fires the network
 * requests whose callbacks receive this activity. Tab highlighting follows the pager through
 * currentTab, and EventBus feedback events show or hide the feedback view.
 */
package com.android.btgame.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.adapter.HomeAdapter;
import com.android.btgame.app.App;
import com.android.btgame.app.ApplicationApp;
import com.android.btgame.common.ChildFragmentFactory;
import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.net.ApiClient;
import com.android.btgame.receiver.AppInstallworkReceiver;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.PackageUtil;
import com.android.btgame.util.StatusBarUtil;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.util.ZipUtil;
import com.android.btgame.view.NoScrollViewPager;
import com.oem.zhyxt.R;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;
import app.bus.event.model.FeedbackEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener{

	@BindView(R.id.main_vp)
	NoScrollViewPager vp;
	@BindView(R.id.ll_tab)
	LinearLayout llTab;
	@BindView(R.id.view_feecback)
	View mViewFeedBack;

	/**
	 * Index of the tab currently styled as chosen; -1 until updateTabState first runs, so there is
	 * no earlier tab to re-enable.
	 */
	private int currentTab = -1;

	private boolean loaded = false;

	/**
	 * Filled in pixels by initScreenMetrics; screenWidth sizes the floating image.
	 */
	private int screenWidth;
	private int screenHeight;
	ImageView floatImage;
	ImageView floatCloseButton;
	RelativeLayout floatLayout;
	private List<Fragment> fragments;

	/**
	 * Set only by a start_type 5 launch; checkStartState and the install receiver read these
	 * later.
	 */
	private String appName = "";
	String packageName = "";
	private String apkUrl;
	private AppInfo appInfo;
	private int startType = 0;
	String launcher;

	/**
	 * Each tab reports its own event code, recolours the status bar (mine_title for the mine tab,
	 * white for the rest) and moves the pager: game 0, classify 1, start 2, rank 3, mine 4. Tab
	 * styling is updated by the page listener, not here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_tab_start:
				CacheUtil.reportEvent(350, "", "", "", "");
				StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
				vp.setCurrentItem(2);
				break;
			case R.id.ll_tab_classify:
				CacheUtil.reportEvent(200, "", "", "", "");
				StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
				vp.setCurrentItem(1);
				break;
			case R.id.ll_tab_game:
				CacheUtil.reportEvent(100, "", "", "", "");
				StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
				vp.setCurrentItem(0);
				break;
			case R.id.ll_tab_rank:
				CacheUtil.reportEvent(400, "", "", "", "");
				StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.white));
				vp.setCurrentItem(3);
				break;
			case R.id.ll_tab_mine:
				CacheUtil.reportEvent(450, "", "", "", "");
				StatusBarUtil.setColor(MainActivity.this, getResources().getColor(R.color.mine_title));
				vp.setCurrentItem(4);
				break;


		}

	}

	@Override
	protected void initData() {

	}

	@Override
	@RequiresApi(api = 25)
	protected void initView() {
		initScreenMetrics();
		// Must run after onCreate has stored startType, appInfo and apkUrl, because it reads them.
		checkStartState();
		CacheUtil.reportStartup();
		findViewById(R.id.ll_tab_classify).setOnClickListener(this);
		findViewById(R.id.ll_tab_start).setOnClickListener(this);
		findViewById(R.id.ll_tab_rank).setOnClickListener(this);
		findViewById(R.id.ll_tab_game).setOnClickListener(this);
		findViewById(R.id.ll_tab_mine).setOnClickListener(this);

		floatImage = (ImageView) findViewById(R.id.main_iv_img_float);
		ViewGroup.LayoutParams layoutParams = floatImage.getLayoutParams();
		// On a 1080-pixel-wide screen this gives 1080 / 2.3 = 469.56, truncated to 469; the
		// existing params object is changed in place.
		layoutParams.width = (int) (screenWidth / 2.3);

		floatCloseButton = (ImageView) findViewById(R.id.main_iv_float_close);
		floatLayout = (RelativeLayout) findViewById(R.id.main_rl_float);
		floatCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				floatLayout.setVisibility(View.GONE);
			}
		});
		// With swiping off, pages change only through the tab buttons or selectTab.
		vp.setNoScroll(true);
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab styling in step with every page change, whether from a tap or from
				// selectTab.
				updateTabState(position);
			}
		});
		fragments = ChildFragmentFactory.createFragments(5);
		HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager(), fragments);
		vp.setAdapter(adapter);
		// With five fragments the limit is 4, so every page stays created while another is shown.
		vp.setOffscreenPageLimit(fragments.size() - 1);

		vp.setCurrentItem(0);
		// The first tab is styled directly rather than relying on the listener for the initial
		// page.
		updateTabState(0);
		loadAutoDownloads();
		loadHomeConfig();
		loadReliefInfo();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		GameLauncher.init(this);

	}
	
	
	private void loadAutoDownloads() {
		ApiClient.getInstance(this).requestModelList(new MainAppListCallback(this), "4", "");
	}


	private void loadHomeConfig() {
		loadAppConfig();
	}

	/**
	 * Called from onResume only when a user id is stored, since the request sends it.
	 */
	private void loadFeedbackStatus() {
		ApiClient.getInstance(this).getFeedbackStatus(new FeedBackStatusCallback(this), UserPrefs.getUserId(this), "");
	}

	private void loadReliefInfo() {

		ApiClient.getInstance(this).getReliefInfo(new ReliefInfoCallback(this));
	}

	private void checkStartState() {
		if (!GameUtils.hasLocalLibFiles(this)) {
			ApiClient.getInstance(this).getMainData(new MainResponseHandler(this));
		}

		// A launch carrying appInfo records its id; a non-zero startType whose apk URL is empty or
		// whose file is missing records "000000"; otherwise nothing is recorded.
		if(appInfo != null && !"".equals(appInfo)) {
			CacheUtil.setStartAppId(appInfo.getId());
		} else if(startType != 0) {
            if(apkUrl == null || "".equals(apkUrl)) {
                CacheUtil.setStartAppId("000000");
            } else {
                if(!GameUtils.fileExists(apkUrl)) {
                    CacheUtil.setStartAppId("000000");
                }
            }
        }
		// A new user first fetches an id; the head URL is fetched only once an id is known.
		if (UserPrefs.getUserId(this) == null) {
			ApiClient.getInstance(this).getUserId(new MainUserIdCallback(this));
		} else {
			loadHeadUrl();
		}
	}

	private void loadHeadUrl() {
		ApiClient.getInstance(this).getHeadUrl(new MainHeadUrlCallback(this), UserPrefs.getUserId(this));
	}

	/**
	 * Launches packageName when an install event reports that same package, using the passed
	 * launcher activity if one is set and the default launch otherwise.
	 */
	private void registerInstallReceiver() {
		AppInstallworkReceiver.register(this, new AppInstallworkReceiver.AppInstallCallback() {
			@Override
			public void onPackageEvent(String path) {
				if (path != null && path.equals(packageName)) {
					if (launcher != null && launcher.length() > 0) {
						PackageUtil.launchActivity(MainActivity.this, packageName, launcher);
					} else {
						PackageUtil.launchApp(MainActivity.this, packageName);
					}
				}
			}
		});
	}

	private void loadAppConfig() {
		ApiClient.getInstance(this).getAppConfig(new AppConfigCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stored in the field as well, because checkStartState reads it later from initView.
		int startType = this.startType = getIntent().getIntExtra("start_type", 0);
		String id = getIntent().getStringExtra("id");
		// Routing runs before the layout is set; any other value falls to default and only the
		// main screen opens.
		switch (startType) {
			case 1:
				Bundle bd = new Bundle();
				bd.putString("appid", getIntent().getStringExtra("appid"));
				Intent softdetailIntent = new Intent(getApplicationContext(), SoftDetailActivity.class).putExtras(bd);
				startActivity(softdetailIntent);
				break;
			case 2:
				GameUtils.launchGame(App.getContext(), getIntent().getStringExtra("appid"));
				break;
			case 3:
				Intent intent3 = new Intent();
				intent3.setClass(MainActivity.this, SubjectContentActivity.class);
				intent3.putExtra("appid", getIntent().getStringExtra("appid"));
				MainActivity.this.startActivity(intent3);
				break;
			case 4:
				Intent customizeIntent = new Intent(MainActivity.this, CustomizeActivity.class);
				customizeIntent.putExtra("id", id);
				MainActivity.this.startActivity(customizeIntent);
				break;
			case 5:
				try {
					AppInfo appinfo = (AppInfo)getIntent().getSerializableExtra("appinfo");
					this.appInfo = appinfo;
					this.apkUrl = getIntent().getStringExtra("apkurl");
					this.packageName = getIntent().getStringExtra("packName");
					this.launcher = getIntent().getStringExtra("luncher");
					this.appName = getIntent().getStringExtra("appName");
					if(appinfo != null && !"".equals(appinfo)) {
						// nds and n64 titles go through launchApp, which depends on a separate
						// emulator package; other types start directly only when the emulator is
						// ready and the archive exists, and otherwise open the detail page.
						if(appinfo.getMoniqileixing().equals("nds") || appinfo.getMoniqileixing().equals("n64")) {
							launchApp(appinfo);
						} else {
							if (GameUtils.isEmuReady(App.getContext(), appinfo) && GameUtils.archiveExists(appinfo.getMoniqileixing(), appinfo.getSourceurl(), appinfo)) {
								GameUtils.markEmuDownloaded(appinfo, AppInfoDaoHelper.getInstance());
								ListUtil.startGame(appinfo, MainActivity.this);
							} else {
								Intent intent = new Intent(MainActivity.this, SoftDetailActivity.class);
								intent.putExtra("appid", appinfo.getId());
								MainActivity.this.startActivity(intent);
							}
						}

					} else {
						// Without appinfo the apk decides: an empty URL or a missing file opens
						// AppStartIntentUI; an existing file launches the package if it is
						// installed, or else installs it.
						if(this.apkUrl == null || "".equals(this.apkUrl)) {
							Intent intent = new Intent(MainActivity.this, AppStartIntentUI.class);
							intent.putExtra("appName", appName);
							startActivity(intent);
						} else {
							if(GameUtils.fileExists(apkUrl)) {
								if(PackageUtil.isInstalled(MainActivity.this, packageName)) {
									if (launcher != null && launcher.length() > 0) {
										PackageUtil.launchActivity(MainActivity.this, packageName, launcher);
									} else {
										PackageUtil.launchApp(MainActivity.this, packageName);
									}
								} else {
									// The receiver is registered before the install starts so the
									// event that follows can launch the package.
									registerInstallReceiver();
									PackageUtil.installApk(MainActivity.this, apkUrl);
								}
							} else {
								Intent intent = new Intent(MainActivity.this, AppStartIntentUI.class);
								intent.putExtra("appName", appName);
								startActivity(intent);
							}
						}
					}
				} catch (Exception e) {

				}
				// Any exception in the start_type 5 handling is swallowed, so the main screen is
				// still built.
				break;
			default:
				break;
		}

		UserPrefs.setMainStarted(App.getContext(), true);
		setContentView(R.layout.activity_main);
		// Binds vp, llTab and mViewFeedBack, which initView, updateTabState and the feedback
		// handler use.
		ButterKnife.bind(this);

		super.onCreate(savedInstanceState);

		// Registers the @Subscribe handlers below; onDestroy unregisters them.
		BusHelper.register(this);
		GameLauncher.init(this);
		extractFlatFiles();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BusHelper.unregister(this);
	}

	/**
	 * 拷贝模拟器丢失文件
	 */
	private void extractFlatFiles() {
		// A failure is only logged, so a missing asset or a storage error does not stop startup.
		try {
			ZipUtil.unzipAsset(this, "flat.zip", Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FLAT).getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the default display size in pixels into screenWidth and screenHeight; initView calls
	 * it first so the floating image can be sized.
	 */
	public void initScreenMetrics() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;
		float density = outMetrics.density;
		int densityDpi = outMetrics.densityDpi;
		screenWidth = width;
		screenHeight = height;
	}

	public boolean isLoaded() {
		return loaded;
	}
	
	/**
	 * Ignores the call before initView has built the pager or when index is not below the page
	 * count; otherwise the page listener updates the tabs.
	 */
	public void selectTab(int index) {
		if (vp != null && fragments != null && fragments.size() > index) {
			vp.setCurrentItem(index);
		}
	}
	

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AppStatusEvent event) {

	}

	/**
	 * Runs on the main thread so the view can be shown or hidden directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FeedbackEvent event) {
		if(event.hasNewFeedback()) {
			mViewFeedBack.setVisibility(View.VISIBLE);
		} else {
			mViewFeedBack.setVisibility(View.GONE);
		}
	}

	/**
	 * Assumes llTab's children are in pager order, each with its icon at child 1 and label at
	 * child 2. The new tab's icon and label are disabled and the previous tab's are re-enabled:
	 * moving from 0 to 3 disables child 3, enables child 0 and sets currentTab to 3.
	 */
	final void updateTabState(int tab) {
		ViewGroup tabBtn = (ViewGroup) llTab.getChildAt(tab);
		ImageView ivTab = (ImageView) tabBtn.getChildAt(1);
		TextView tvTab = (TextView) tabBtn.getChildAt(2);
		ivTab.setEnabled(false);
		tvTab.setEnabled(false);

		if (currentTab != -1) {
			ViewGroup tabBtn1 = (ViewGroup) llTab.getChildAt(currentTab);
			ImageView ivTabCur = (ImageView) tabBtn1.getChildAt(1);
			TextView tvTabCur = (TextView) tabBtn1.getChildAt(2);
			ivTabCur.setEnabled(true);
			tvTabCur.setEnabled(true);
		}
		currentTab = tab;
	}

	/**
	 * Zero at start, so the first back press always shows the hint.
	 */
	private long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second press within 1500 ms exits: presses at t and t+1200 exit, while presses at
			// t and t+2000 only show the hint again, because the time is updated on every press.
			if ((System.currentTimeMillis() - lastBackPressTime) < 1500) {
				ApplicationApp application = (ApplicationApp) getApplication();
				System.exit(0);
				finish();
			}
			else {
				ToastUtil.show(this, R.string.warn_exit_hint);
			}
			lastBackPressTime = System.currentTimeMillis();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

		// The floating layout is hidden whenever the activity pauses; onResume does not show it
		// again.
		if (floatLayout != null) {
			floatLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (UserPrefs.getUserId(this) != null) {
			loadFeedbackStatus();
		}
	}

	/**
	 * Handles games whose emulator is a separate package named by getMoniqibaoming. If it is
	 * installed, marks the emulator downloaded and starts the game. If its apk exists at the path
	 * built from that name plus ".apk", registers a callback that does the same once that package
	 * is reported, then installs it. Otherwise opens the detail page.
	 */
	private void launchApp(AppInfo appinfo) {
		if (PackageUtil.isInstalled(MainActivity.this, appinfo.getMoniqibaoming())) {
			GameUtils.markEmuDownloaded(appinfo, AppInfoDaoHelper.getInstance());
			ListUtil.startGame(appinfo, MainActivity.this);
		} else {
			File apkFile = new File(GameUtils.getApkPath(appinfo.getMoniqibaoming() + ".apk", ""));
			if (apkFile.exists()) {
				AppInstallworkReceiver.register(this, new AppInstallworkReceiver.AppInstallCallback() {
					@Override
					public void onPackageEvent(String path) {
						if (path != null && path.equals(appinfo.getMoniqibaoming())) {

							GameUtils.markEmuDownloaded(appinfo, AppInfoDaoHelper.getInstance());
							ListUtil.startGame(appinfo, MainActivity.this);
						}
					}
				});

				PackageUtil.installApk(App.getContext(), apkFile.getPath());
			} else {
				Intent intent = new Intent(MainActivity.this, SoftDetailActivity.class);
				intent.putExtra("appid", appinfo.getId());
				MainActivity.this.startActivity(intent);
			}
		}
	}


}
