/*
 * Game search screen that swaps between a recommendation list, whose header holds search history
 * and hot searches, and a paged result list. A submitted keyword joins the history, the result
 * list is cleared back to page 1, and ApiClient.search is called with searchCallback; loadNextPage
 * fetches recommendation pages through recomCallback. Helper classes such as SearchResultCallback
 * and SearchClickListener get this activity and work on its non-private fields. Views and
 * resultAdapter are set in initViews, so the search and paging methods need it to have run.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.adapter.RecycleViewVerticalAdapter;
import com.android.btgame.adapter.SearchRecomAdapter;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.common.XRecyclerViewListener;
import com.android.btgame.common.ExecutorHolder.TaskExecutor;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.LoadingDrawable;
import com.android.btgame.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
	EditText searchInput;
	TextView noDataView;
	TextView hotGameTitle;
	TextView hotSearchTitle;
	private TextView hotGameMore;
	private TextView goSearchButton;
	TextView searchCount;
	private LinearLayout noDataLayout;
	private ImageView navLeftButton;
	private ImageView downloadManagerButton;
	XRecyclerView resultList;
	protected FrameLayout loadingLayout;
	ProgressBar progressBar;
	/**
	 * Current search term; sent with every search request and added to the history.
	 */
	String keyword;
	public int resultCount;
	RecyclerView detailList;
	RecyclerView hotSearchList;
	TextView searchTitle;
	RecycleViewVerticalAdapter resultAdapter;
	@BindView(R.id.rv_search_recom)
	XRecyclerView rvSearchRecom;
	RelativeLayout clearRecordLayout;
	RelativeLayout searchDetailLayout;
	private int pendingIndex;
	private String softTag = null;
	boolean resetFlag = false;
	/**
	 * Shared with recomAdapter, which is built on this same list, so changes here show after
	 * notifyDataSetChanged.
	 */
	List<String> searchHistory = new ArrayList<>();
	private List<AppInfo> resultApps = new ArrayList<>();
	SearchRecomAdapter recomAdapter = null;
	/**
	 * Last recommendation page requested; starts at 0 and loadNextPage raises it before each
	 * request.
	 */
	public int loadMorePage = 0;
	/**
	 * Result page sent by startSearch; resetPage puts it back to 1 for a new keyword.
	 */
	public int searchPage = 1;
	boolean hasMore = true;
	private ApiCallback searchCallback = new SearchResultCallback(this);
	private ApiCallback recomCallback = new SearchRecomCallback(this);
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	private View.OnClickListener clickListener = new SearchClickListener(this);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the initial press is checked: a touch outside the focused EditText hides the
		// keyboard, and the event is still dispatched so the touched view reacts.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_search_view);
		// Binding must precede super.onCreate because rvSearchRecom is set here and initViews uses
		// it; the code below relies on views that initViews assigns.
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		try {
			this.softTag = this.getIntent().getStringExtra("key_soft_tag");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Without a key_soft_tag extra the recommendation list loads; with one, its value is
		// searched at once. That path calls ApiClient.search directly, so unlike submitSearch it
		// adds nothing to the history and reports no 950 event.
		if (TextUtils.isEmpty(softTag)) {
			this.loadNextPage();
		} else {
			this.keyword = this.softTag;
			this.resetFlag = false;
			this.showResultView();
			this.resetPage();
			this.searchTitle.setText("");
			this.progressBar.setVisibility(View.VISIBLE);
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.noDataView.setVisibility(View.GONE);
			ApiClient.getInstance(this.context).search(this.searchCallback, this.keyword, this.searchPage, this.resetFlag);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.resultAdapter != null) {
			BusHelper.unregister(this.resultAdapter);
		}
	}

	@org.greenrobot.eventbus.Subscribe(
			threadMode = ThreadMode.MAIN
	)
	public void onEvent(AppStatusEvent event) {
		// The download badge is refreshed for every status change except status 3.
		if (this.downloadView != null && event.getAppInfo().getAppStatus() != 3) {
			ContextUtil.updateDownloadPoint(this.downloadView);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ContextUtil.updateDownloadPoint(this.downloadView);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Runs a new search: the keyword is stored and added to the history, the result view replaces
	 * the recommendations, resetPage clears old results and sets page 1, the progress bar and
	 * loading layout appear, and startSearch sends the request. A query rejected by
	 * GameUtils.isEmpty only shows a toast.
	 */
	final void submitSearch(String query) {
		if (!GameUtils.isEmpty(query)) {
			this.keyword = query;
			this.addToHistory();
			this.resetFlag = false;
			this.showResultView();
			this.resetPage();
			this.searchTitle.setText("");
			this.progressBar.setVisibility(View.VISIBLE);
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.noDataView.setVisibility(View.GONE);
			this.startSearch();
		} else {
			ToastUtil.show(this.context, "搜索关键词不能为空!");
		}

	}

	final void startSearch() {
		// Each request is reported as event 950 with the keyword before it is sent; the page sent
		// is the current searchPage, which is 1 right after resetPage.
		CacheUtil.reportEvent(950, this.keyword, "", "", "");
		ApiClient.getInstance(this.context).search(this.searchCallback, this.keyword, this.searchPage, this.resetFlag);
	}

	private void loadNextPage() {
		// Switches to the recommendation view even when no page is left to load.
		this.showRecomView();
		if (this.hasMore) {
			// Pre-increment: the first call moves loadMorePage from 0 to 1 and requests page 1,
			// and the next call requests page 2.
			++this.loadMorePage;
			ApiClient.getInstance(this.context).loadRecommend(this.recomCallback, this.loadMorePage);
		} else {
			ToastUtil.show(this.context, R.string.no_more_data);
		}

	}

	private void initList() {
		this.resultList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
		this.resultList.getItemAnimator().setChangeDuration(0L);
		this.resultList.setPullRefreshEnabled(false);
		// Load-more threshold of 2 with pull-to-refresh off; load-more calls go to the
		// SearchRefreshListener set below.
		this.resultList.setLimitNumberToCallLoadMore(2);
		this.resultList.setRefreshProgressStyle(21);
		(new XRecyclerViewListener(this.resultList, this.context)).attach();
		this.resultAdapter = new RecycleViewVerticalAdapter(this.resultApps, this.context);
		this.resultAdapter.setChannelIndex(950);
		// Registered on the bus here and unregistered in onDestroy.
		BusHelper.register(this.resultAdapter);
		this.resultList.setAdapter(this.resultAdapter);
		this.resultList.setLoadingListener(new SearchRefreshListener(this));
		this.resultAdapter.setHeaderCount(this.resultList.getHeaders_includingRefreshCount());
	}

	final void saveHistory() {
		// The clear-record row is shown once the history has at least one entry; this method never
		// hides it.
		if (this.searchHistory != null && this.searchHistory.size() >= 1) {
			this.clearRecordLayout.setVisibility(View.VISIBLE);
		}

		if (this.recomAdapter != null) {
			this.recomAdapter.notifyDataSetChanged();
		}

		UserPrefs.saveSearchHistory(this.context.getApplicationContext(), JsonUtil.toJson(this.searchHistory));
	}

	private void addToHistory() {
		if (this.searchHistory != null) {
			// A keyword already present stays where it is; a new one goes to the front. With
			// history [a, b], searching b changes nothing and searching c gives [c, a, b].
			if (!this.searchHistory.contains(this.keyword)) {
				this.searchHistory.add(0, this.keyword);
				this.saveHistory();
			}

		}
	}

	final void showResultView() {
		this.rvSearchRecom.setVisibility(View.GONE);
		this.resultList.setVisibility(View.VISIBLE);
		this.searchTitle.setVisibility(View.GONE);
		this.searchCount.setVisibility(View.VISIBLE);
	}

	final void showRecomView() {
		this.rvSearchRecom.setVisibility(View.VISIBLE);
		this.resultList.setVisibility(View.GONE);
		this.searchTitle.setVisibility(View.GONE);
		this.searchCount.setVisibility(View.GONE);
	}

	final void resetTitle() {
		this.searchTitle.setText(this.getResources().getString(R.string.hot_search_game));
	}

	/**
	 * Requires resultAdapter, which initList creates; clearing it drops the previous keyword's
	 * results before page 1 arrives.
	 */
	public void resetPage() {
		this.searchPage = 1;
		this.resultAdapter.clearList();
	}

	public void showNoResult() {
		// Only an empty first page changes the screen; an empty later page leaves the results
		// already shown in place.
		if (this.searchPage == 1) {
			this.searchTitle.setVisibility(View.GONE);
			this.searchCount.setText("共有0条搜索结果");
			this.searchDetailLayout.setVisibility(View.VISIBLE);
			ToastUtil.show(this.context, "搜索不到?换个词试试!");
		}

	}

	@Override
	public void initViews() {
		// Registers this activity so that onEvent receives AppStatusEvent on the main thread.
		BusHelper.register(this);
		String title = this.getIntent().getStringExtra("title");
		String tag = this.getIntent().getStringExtra("key_soft_tag");
		LinearLayoutManager recomManager = new LinearLayoutManager(this.context);
		recomManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.rvSearchRecom.setLayoutManager(recomManager);
		this.rvSearchRecom.getItemAnimator().setChangeDuration(0L);
		this.rvSearchRecom.setPullRefreshEnabled(false);
		this.rvSearchRecom.setLoadingMoreEnabled(true);
		// This header holds the history clear button, the clear-record row and the hot game and
		// hot search lists, so those views are looked up in the header, not in the activity
		// layout.
		View header = View.inflate(this.context, R.layout.tingwan_search_recom_header, null);
		header.findViewById(R.id.iv_recom_claer).setOnClickListener(this.clickListener);
		this.clearRecordLayout = (RelativeLayout) header.findViewById(R.id.rl_clear_record);
		new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		this.detailList = (RecyclerView) header.findViewById(R.id.search_detail_recyclerview);
		this.hotGameTitle = (TextView) header.findViewById(R.id.tv_hot_game_title);
		this.hotSearchTitle = (TextView) header.findViewById(R.id.tv_hot_search);
		this.hotGameMore = (TextView) header.findViewById(R.id.tv_hot_game_more);
		this.hotSearchList = (RecyclerView) header.findViewById(R.id.rv_hot_search);
		this.rvSearchRecom.addHeaderView(header);
		if (this.recomAdapter == null) {
			this.recomAdapter = new SearchRecomAdapter(this.searchHistory, this.context);
			this.recomAdapter.setOnItemClickListener(new RecomItemListener(this));
			this.rvSearchRecom.setAdapter(this.recomAdapter);
		}

		TaskExecutor.getInstance().execute(new SearchHistoryLoader(this));
		this.resultList = (XRecyclerView) this.findViewById(android.R.id.list);
		this.initList();
		this.navLeftButton = (ImageView) this.findViewById(R.id.nav_left_btn);
		this.searchTitle = (TextView) this.findViewById(R.id.search_title);
		this.searchCount = (TextView) this.findViewById(R.id.search_title_count);
		this.searchTitle.setText(this.getResources().getString(R.string.hot_search_game));
		this.searchInput = (EditText) this.findViewById(R.id.gift_search_et);
		this.searchInput.addTextChangedListener(this.searchWatcher);
		this.searchInput.requestFocus();
		if (title != null) {
			this.searchInput.setText(title);
		}

		// Applied after title, so when both extras are present the tag is the text shown.
		if (tag != null) {
			this.searchInput.setText(tag);
		}

		this.searchInput.selectAll();
		this.downloadManagerButton = (ImageView) this.findViewById(R.id.iv_search);
		this.downloadManagerButton.setOnClickListener(new SearchDownloadClickListener(this));
		this.goSearchButton = (TextView) this.findViewById(R.id.iv_go_search);
		this.goSearchButton.setOnClickListener(this.clickListener);
		this.searchDetailLayout = (RelativeLayout) this.findViewById(R.id.rl_sreach_defail);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		this.progressBar.setIndeterminateDrawable(new LoadingDrawable(this.context));
		this.noDataView = (TextView) this.findViewById(R.id.no_data);
		this.noDataLayout = (LinearLayout) this.findViewById(R.id.ll_nodata);
		this.noDataView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_search, 0, 0);
		this.noDataView.setText("搜索不到?换个词试试!");
		this.noDataView.setOnClickListener(new SearchButtonClickListener(this));
		this.loadingLayout = (FrameLayout) this.findViewById(R.id.loading);
		this.detailList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
		GridLayoutManager hotSearchManager = new GridLayoutManager(this, 4);
		this.hotSearchList.setLayoutManager(hotSearchManager);
		this.resultList.setEmptyView(this.loadingLayout);
		this.navLeftButton.setOnClickListener(this.clickListener);
		this.searchInput.setOnClickListener(this.clickListener);
		// This replaces the SearchButtonClickListener set above, because a view holds one click
		// listener, so clickListener handles noDataView taps.
		this.noDataView.setOnClickListener(this.clickListener);
		this.searchTitle.setOnClickListener(this.clickListener);
	}

	void onSearchTextChanged(CharSequence text) {
		text.length();
	}

	private boolean isOutsideEditText(View v, MotionEvent e) {
		boolean res = false;
		// Returns false when nothing is focused or the focused view is not an EditText.
		if (v != null && (v instanceof EditText)) {
			// Bounds come from getLocationInWindow and are compared strictly, so a touch on the
			// edge counts as outside. With left 20, top 100 and a 300 by 50 view, only 20 < x <
			// 320 and 100 < y < 150 count as inside, so a touch at y = 160 hides the keyboard.
			int[] location = new int[]{0, 0};
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// 保留点击EditText的事件
			return !(e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom);
		}
		return res;
	}

	private void clearSearch() {
		this.searchInput.setText("");
		this.resetTitle();
		this.showRecomView();
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void initData() {

	}
}
