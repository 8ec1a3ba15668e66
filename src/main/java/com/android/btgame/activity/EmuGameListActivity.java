/*
 * Shows a paged list of games for one category, taken from the intent's "catid" extra, with
 * pull-to-refresh and load-more. initViews sets up the header buttons, the loading overlay and the
 * XRecyclerView, then requests page 1. loadData sends the current page and category to ApiClient
 * with an EmuGameListCallback, which writes straight into this activity's appList, adapter, views
 * and page counter. The retry link and the load listener trigger later loads, and showEmptyState
 * chooses between the full-screen empty view and the list's no-more footer. The adapter stays
 * registered on EventBus until onDestroy, and download-status events refresh the download badge.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.btgame.adapter.RecycleViewVerticalAdapter;
import com.android.btgame.common.XRecyclerViewListener;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.LoadingDrawable;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;

public class EmuGameListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    XRecyclerView recyclerView;

    FrameLayout loadingLayout;

    ProgressBar progressBar;

    private TextView noDataText;

    LinearLayout noDataLayout;

    TextView pointView;

    private String title = "";
    /**
     * readIntentExtras overwrites both fields, and getStringExtra returns null when an extra is
     * absent, so these defaults only remain if that read throws.
     */
    private String catId = "-1";

    RecycleViewVerticalAdapter adapter;
    ArrayList<AppInfo> appList = new ArrayList<>();

    /**
     * One-based number of the page last requested. A retry resets it to 1, and EmuGameListCallback
     * reads it to choose between replacing and appending, and lowers it when a later page fails.
     */
    int page = 1;

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_left_btn:
                finish();
                break;
            case R.id.iv_title_down:
                GameUtils.openDownloadManager(context);
                break;
            case R.id.iv_title_search:
                GameUtils.openSearchActivity(context);
                break;
            case R.id.no_data:
                progressBar.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // A retry restarts from the first page, so the callback clears appList instead of
                // appending to stale rows.
                page = 1;
                loadData();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (appList != null) {
            appList.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read first so that title and catId are set before the views and the first
        // request use them.
        readIntentExtras();

        setContentView(R.layout.activity_emu_game);

        super.onCreate(savedInstanceState);
        //在子类初始化布局及控件后，开始注册消息总线
        BusHelper.register(this);
    }

    /**
     * 读取Intent传过来的标题和id
     *
     */
    private void readIntentExtras() {
        try {
            catId = getIntent().getStringExtra("catid");
            title = getIntent().getStringExtra("emu_game_title");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        View view = findViewById(R.id.game_list_head);
        view.findViewById(R.id.nav_left_btn).setOnClickListener(this);
        ImageView download = (ImageView) view.findViewById(R.id.iv_title_down);
        ImageView search = (ImageView) view.findViewById(R.id.iv_title_search);
        // The badge view is kept in a field so that onResume and download-status events can
        // refresh it later.
        pointView =(TextView)view.findViewById(R.id.v_point);
        ContextUtil.updateDownloadPoint(pointView);


        search.setVisibility(View.VISIBLE);

        download.setOnClickListener(this);
        search.setOnClickListener(this);

        TextView titleStr = (TextView) view.findViewById(R.id.title);
        titleStr.setText(title);

        loadingLayout = (FrameLayout) findViewById(R.id.loading);
        progressBar = (ProgressBar) loadingLayout.findViewById(R.id.progressbar);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(this));
        progressBar.setVisibility(View.VISIBLE);
        noDataText = (TextView) loadingLayout.findViewById(R.id.no_data);
        noDataLayout = (LinearLayout) loadingLayout.findViewById(R.id.ll_nodata);
        noDataText.setOnClickListener(this);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_emu_game);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,OrientationHelper.VERTICAL,false));

        recyclerView.setPullRefreshEnabled(true);
        //设置在列表末尾自动触发加载更多的缓冲数量。
        recyclerView.setLimitNumberToCallLoadMore(2);
        //设置下拉刷新进度样式
        recyclerView.setRefreshProgressStyle(21);
        new XRecyclerViewListener(recyclerView,context).attach();

        adapter = new RecycleViewVerticalAdapter(appList,this);
        // The adapter is tagged with the category id taken from the intent.
        adapter.setTag(catId);
        // The adapter is itself an EventBus subscriber. onDestroy unregisters it, so this register
        // must stay paired with that call.
        EventBus.getDefault().register(adapter);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more events go to an EmuListLoadListener that is given this
        // activity.
        recyclerView.setLoadingListener(new EmuListLoadListener(this));

        // The header rows, including the refresh header, sit before the adapter's data, so their
        // count is passed on for position offsets.
        adapter.setHeaderCount(recyclerView.getHeaders_includingRefreshCount());
        // A zero change duration stops change animations on rows redrawn by notifyDataSetChanged.
        recyclerView.getItemAnimator().setChangeDuration(0L);

        noDataLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The first request uses page 1. The spinner stays visible until the callback hides it.
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the register call in initViews. EventBus keeps a reference to subscribers
        // until they are unregistered.
        EventBus.getDefault().unregister(adapter);
        BusHelper.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pointView is null until initViews has run.
        if(pointView!= null){
            ContextUtil.updateDownloadPoint(pointView);
        }

    }

    /**
     * Delivered on the main thread because the handler updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        if(pointView!= null){
            event.getAppInfo().getAppStatus();
        }
        ContextUtil.updateDownloadPoint(pointView);
    }

    final void loadData() {
        // A new callback bound to this activity is created for each request. page and catId are
        // read at call time, so page must be set before this is called.
        ApiClient.getInstance(context).requestEmuGameList(new EmuGameListCallback(this),page,catId);
    }



    /**
     * 暂无数据显示界面
     */
    public void showEmptyState(){
        // On page 1, an empty result means the category has nothing, so the overlay shows the
        // retry layout. On a later page it only means the end was reached; for example, an empty
        // page 3 keeps the loaded rows and marks the list as having no more.
        if (page == 1){
            noDataLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }else {
            recyclerView.setNoMore(true);
        }
    }
}
