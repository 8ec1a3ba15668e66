/*
 * Shows one customized content list, chosen by the "id" intent extra. initData requests the list
 * and its title from ApiClient, and the callbacks deliver the list to bindData. bindData creates
 * the adapter on the first call, passing it the current title, and only refreshes its data after
 * that. Pull-to-refresh goes through CustomizeRefreshListener; load-more is disabled. The download
 * badge is updated on resume and on every AppStatusEvent, and an inline video is released on pause
 * unless it is playing full screen.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;

import com.android.btgame.adapter.CustomizeContentAdapter;
import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.LoadingDrawable;
import com.android.btgame.util.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizeActivity extends BaseActivity {

    XRecyclerView recyclerView;
    ProgressBar progressBar;
    TextView noDataText;
    LinearLayout noDataLayout;
    CustomizeContentAdapter adapter;
    FrameLayout loadingLayout;
    String customizeId;
    RelativeLayout rootLayout;

    private void fetchFirstPage() {
        // Before the request, GameUtils sets the list, progress, no-data and loading views with
        // state 17.
        GameUtils.updateRecyclerLoadState(17, recyclerView, progressBar, noDataLayout, loadingLayout);
        ApiClient.getInstance(activity).getCustomizeContent(new CustomizeModelCallback(this), customizeId);
    }

    private void fetchTitle() {
        ApiClient.getInstance(activity).getCustomizeName(new CustomizeNameCallback(this), customizeId);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The same id is sent with both the content request and the title request.
        customizeId = getIntent().getStringExtra("id");
        recyclerView = findViewById(R.id.rv_customize_content);
        progressBar = findViewById(R.id.progressbar);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(activity));
        noDataText = findViewById(R.id.no_data);
        noDataLayout = findViewById(R.id.ll_nodata);
        loadingLayout = findViewById(R.id.loading);
        noDataText.setOnClickListener(new CustomizeClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        // Only pull-to-refresh is enabled, so the whole list is always fetched in one request.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setItemViewCacheSize(50);
        recyclerView.setLoadingListener(new CustomizeRefreshListener(this));
        downloadButton.setOnClickListener(new CustomizeDownloadClick(this));
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_customize);
        super.onCreate(savedInstanceState);
        // initViews is called here explicitly, after the base onCreate, and then the activity
        // subscribes to bus events.
        initViews();
        BusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        if (appStatusView != null) {
            event.getAppInfo().getAppStatus();
        }
        // The badge is refreshed even when appStatusView is null.
        ContextUtil.updateDownloadPoint(appStatusView);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            Jzvd videoPlayer = (JzvdStd) findViewById(R.id.video_player);
            // Videos are released only when the current global player is playing this page's URL
            // and is not full screen, so full-screen playback survives the pause. Any exception,
            // such as no player in the layout, is swallowed.
            if (videoPlayer != null && Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ContextUtil.updateDownloadPoint(appStatusView);
    }

    @Override
    protected void initData() {
        fetchFirstPage();
        fetchTitle();
    }

    final void bindData(ModelInfo data) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplication());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        if (adapter == null) {
            // The title is read when the adapter is created, so it is only included if the title
            // request finished before the first content.
            adapter = new CustomizeContentAdapter(activity, data.getData(), titleText.getText() != null ? titleText.getText().toString() : null);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.refreshData(data.getData());
        }
    }

}
