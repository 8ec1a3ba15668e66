/*
 * A base screen for game lists, where the subclass sets the list type, category and list setup.
 * listType chooses both the adapter's channel index in createAdapter and the API request in
 * loadData. Each response goes to one of three callbacks that hold this activity. Fetched items
 * wait in appList until transferPendingApps moves them in batches into appMap and signals the
 * LoadedCallback a subclass registered. While the activity lives, it and its adapter are
 * registered on the event bus so download status changes update the download point.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.adapter.RankPopuAdapter;
import com.android.btgame.adapter.RecycleViewVerticalAdapter;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.common.XRecyclerViewListener;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.LoadingDrawable;
import com.android.btgame.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;
import base.app.common.listener.RefreshListener;

public abstract class CommonListActivity extends BaseActivity implements View.OnClickListener {
   @BindView(R.id.rv_game)
   XRecyclerView rvGame;

   /**
    * Notified after each batch moved by transferPendingApps; while it is null, no items are moved
    * at all.
    */
   protected LoadedCallback callback;
   protected String title;
   private String subCategory;

   RecycleViewVerticalAdapter adapter;

   /**
    * Items received but not yet handed over; transferPendingApps takes them from the front.
    */
   List<AppInfo> appList = new ArrayList<AppInfo>();

   /**
    * Handed-over items keyed by trimmed download or source URL; insertion order is kept, and a
    * repeated URL replaces the earlier item in its original position.
    */
   public LinkedHashMap<String, AppInfo> appMap = new LinkedHashMap<String, AppInfo>();
   /**
    * Page number sent with every request in loadData; starts at 1.
    */
   int page = 1;
   String category;

   public boolean loading;

   public LinearLayout rootLayout;

   public LinearLayout noDataLayout;

   /**
    * Chooses the adapter channel and the API endpoint; only 1, 2, 5, 6 and 7 are handled.
    */
   protected int listType;

   private ImageView searchIcon;

   private ImageView downloadIcon;

   private TextView noDataView;

   View headerView;

   ProgressBar progressBar;

   FrameLayout loadingView;

   private TextView extraView;

   /**
    * Status code sent with listType 6 requests; "300" also switches the title bar to its dropdown
    * form.
    */
   private String status;

   /**
    * Each callback holds this activity: listType 6 and 7 use listCallback, 5 uses rankCallback,
    * and 1 and 2 use defaultCallback.
    */
   private ApiCallback listCallback = new ListDataCallback(this);

   ApiCallback rankCallback = new RankDataCallback(this);

   private ApiCallback defaultCallback = new DefaultDataCallback(this);

   @Override
   public void initView() {
      // Paired with the unregister in onDestroy, so onEvent receives AppStatusEvent only while the
      // activity exists.
      BusHelper.register(this);
      headerView = findViewById(R.id.game_list_head);
      dropTitleText.setText(title);
      titleText.setText(title);

      rvGame = (XRecyclerView) findViewById(R.id.rv_game);
      rootLayout = (LinearLayout) findViewById(R.id.ll_root);
      loadingView = (FrameLayout) findViewById(R.id.loading);

      progressBar = (ProgressBar) loadingView.findViewById(R.id.progressbar);
      progressBar.setIndeterminateDrawable(new LoadingDrawable(context));
      progressBar.setVisibility(View.VISIBLE);

      noDataView = (TextView) loadingView.findViewById(R.id.no_data);
      noDataLayout = (LinearLayout) loadingView.findViewById(R.id.ll_nodata);
      noDataView.setOnClickListener(this);

      rvGame.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
      rvGame.getItemAnimator().setChangeDuration(0);
      // Asks XRecyclerView to trigger load-more when the list is two items from its end.
      rvGame.setLimitNumberToCallLoadMore(2);
      rvGame.setPullRefreshEnabled(true);
      rvGame.setRefreshProgressStyle(21);
      XRecyclerViewListener listener = new XRecyclerViewListener(rvGame, context);
      listener.attach();

      // The subclass's initAdapter runs first, so any listType or category it sets there decides
      // which adapter createAdapter builds.
      initAdapter();
      rvGame.setAdapter(createAdapter());
      rvGame.setLoadingListener(new LoadMoreRefreshListener(this));
      rvGame.getItemAnimator().setChangeDuration(0);
      noDataLayout.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);

      refreshView.setOnClickListener(new CommonListRankPopupClickListener(this));

      downloadView.setOnClickListener(new CommonListDownloadClickListener(this));

      searchView.setOnClickListener(new OpenSearchClickListener(this));

      // The subclass receives the list and a CommonListLoadListener bound to this activity.
      setupList(rvGame, new CommonListLoadListener(this));

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The layout is set and rvGame bound before super.onCreate, so the views already exist for
      // any setup the base onCreate performs.
      setContentView(R.layout.activity_common_list_view);
      ButterKnife.bind(this);
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void initData() {
      // Categories are fetched only when none are cached in UserPrefs; showRankPopup reads that
      // same cache.
      if (UserPrefs.getEmuClassify(this) == null) {
         loadCategories();
      }
   }

   protected abstract void initAdapter();

   /**
    * For example, listType 2 builds an adapter over appList with channel index 650. Only listType
    * 1 also shows rank numbers, and 6 and 7 share 800. Any other value builds nothing and returns
    * the current adapter field, which is null on first use.
    */
   private RecyclerView.Adapter createAdapter() {
      switch (listType) {
         case 1:
            adapter = new RecycleViewVerticalAdapter(appList, context);
            adapter.setChannelIndex(400);
            adapter.setTag(category);
            adapter.setShowRank(true);
            break;
         case 2:
            adapter = new RecycleViewVerticalAdapter(appList, context);
            adapter.setChannelIndex(650);
            adapter.setTag(category);
            break;
         case 6:
            adapter = new RecycleViewVerticalAdapter(appList, context);
            adapter.setChannelIndex(800);
            adapter.setTag(category);
            break;
         case 7:
            adapter = new RecycleViewVerticalAdapter(appList, context);
            adapter.setChannelIndex(800);
            adapter.setTag(category);
            break;
         case 5:
            adapter = new RecycleViewVerticalAdapter(appList, context);
            adapter.setChannelIndex(900);
            adapter.setTag(category);
            break;
      }
      return adapter;
   }

   protected abstract void setupList(XRecyclerView rvGame, RefreshListener listener);

   private void loadCategories() {
      ApiClient.getInstance(context).getEmuClassify(new EmuClassifyCallback(this), "1", "2");
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.nav_left_btn:
            finish();
            break;
         // The no-data view acts as a retry button: it brings the spinner back and repeats the
         // request for the current page.
         case R.id.no_data:
            progressBar.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            loadData();
            break;
         case R.id.iv_title_search:
            GameUtils.openSearchActivity(context);
            break;
         case R.id.iv_title_down:
            Intent intent = new Intent(context, TittleFragmentActivity.class);
            intent.putExtra("title", ContextUtil.getResources().getString(R.string.download_manager));
            intent.putExtra("tag", "download_fragment");
            context.startActivity(intent);
            break;

      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(AppStatusEvent event) {
      if (pointView != null) {
         event.getAppInfo().getAppStatus();
      }
      ContextUtil.updateDownloadPoint(pointView);
   }

   final void showRankPopup() {
      String rankCategoryJson = UserPrefs.getEmuClassify(this);
      // The categories come from the JSON cached by loadCategories.
      List rankCategoryList = JsonUtil.parseList(rankCategoryJson, EmuClassifyInfo.class);

      View contentView = LayoutInflater.from(context).inflate(R.layout.popuwindow_rank, null, false);
      // Categories are laid out four per row in a full-width, content-height, focusable popup.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
      RecyclerView popRank = (RecyclerView) contentView.findViewById(R.id.rv_popuwindow_rank);
      popRank.setLayoutManager(gridLayoutManager);
      final PopupWindow popTitle = new PopupWindow(contentView,
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

      // When the cache is missing or empty, only a toast appears; the popup is created but never
      // shown.
      if (rankCategoryList == null) {
         ToastUtil.show(context, "暂无分类");
         return;
      }

      if (rankCategoryList.size() < 1) {
         ToastUtil.show(context, "暂无分类");
         return;
      }
      RankPopuAdapter popuAdapter = new RankPopuAdapter(rankCategoryList, context,
          new SortPopupListener(this, popTitle));

      popRank.setAdapter(popuAdapter);
      popTitle.showAsDropDown(headerView);
   }

   /**
    * Moves up to three items from the front of appList into appMap, then calls callback.onLoaded.
    * For example, five pending items leave two in appList and add three to appMap. Returns true
    * whenever appList exists, even if callback is null and nothing moved; it returns false only
    * when appList is null.
    */
   public boolean transferPendingApps() {
      if (appList != null) {
         if (callback != null) {
            for (int i = 0; i < 3; i++) {
               if (appList.size() >= 1) {
                  AppInfo appInfo = appList.get(0);
                  // Emulator items are keyed by their download URL, and all others by their source
                  // URL.
                  appMap.put(GameUtils.trimOrEmpty(appInfo.isIsEmu() ? appInfo.getDownurl() : appInfo.getSourceurl()), appInfo);
                  appList.remove(0);
               }
            }
            callback.onLoaded();
         }

         return true;
      }

      return false;
   }

   protected interface LoadedCallback {
      void onLoaded();
   }

   protected void setLoadedCallback(LoadedCallback callback) {
      this.callback = callback;
   }

   /**
    * Sends the request for the current page and category; the chosen callback handles the response
    * later, and an unlisted listType sends nothing.
    */
   public void loadData() {
      switch (listType) {
         case 1:
            ApiClient.getInstance(context).getRankListByType(defaultCallback, category, subCategory, page);
            break;
         case 2:
            ApiClient.getInstance(context).getRankList(defaultCallback, category, page);
            break;
         case 6:
            ApiClient.getInstance(context).getListByStatus(listCallback, status, category, page);
            break;
         case 7:
            ApiClient.getInstance(context).getListByTitle(listCallback, category, title, subCategory, page);
            break;
         case 5:
            ApiClient.getInstance(context).getPageList(rankCallback, page, category);
            break;

      }
   }

   /**
    * status must be non-null, since equals is called on it directly.
    */
   public void updateStatus(String status) {
      this.status = status;

      if (this.status.equals("300")) {
         dropTitleText.setVisibility(View.VISIBLE);
         titleText.setVisibility(View.GONE);
         refreshView.setVisibility(View.VISIBLE);
         searchView.setVisibility(View.VISIBLE);
      } else {
         dropTitleText.setVisibility(View.GONE);
         titleText.setVisibility(View.VISIBLE);
         refreshView.setVisibility(View.GONE);
         searchView.setVisibility(View.GONE);
      }
   }

   public void setLoading(boolean loading) {
      this.loading = loading;
   }

   public void setTitleText(String title) {
      this.title = title;

      if (dropTitleText != null) {
         dropTitleText.setText(title);
      }

      if (titleText != null) {
         titleText.setText(title);
      }
   }

   public void setCategory(String category, String subCategory) {
      this.category = category;
      this.subCategory = subCategory;
   }

   @Override
   public void onResume() {
      super.onResume();
      // The adapter is registered only if it is not already, so coming back to the screen does not
      // register it twice; onDestroy unregisters both.
      if (adapter != null && !BusHelper.isRegistered(adapter)) {
         BusHelper.register(adapter);
      }

      // Refreshed on each resume, so the point reflects downloads that changed while the screen
      // was hidden.
      ContextUtil.updateDownloadPoint(pointView);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      BusHelper.unregister(adapter);
      BusHelper.unregister(this);
   }
}
