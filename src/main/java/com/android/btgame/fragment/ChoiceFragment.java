/*
 * Shows a pull-to-refresh list of choice content loaded with ApiClient.fetchChoice, along with its
 * loading and no-data views, and stops embedded videos when the screen pauses or is hidden.
 * onCreateView inflates the layout only once but runs initViews and initData on every call.
 * initViews finds the views and wires the listeners, and initData goes to requestData, which sets
 * the loading state and then starts the fetch. bindData takes a ModelInfo: its first call creates
 * the ChoiceContentAdapter, and later calls pass the new data to that same adapter.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.btgame.adapter.ChoiceContentAdapter;
import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.LoadingDrawable;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

public class ChoiceFragment extends BaseFragment {

    XRecyclerView rvChoiceContent;
    ProgressBar progressBar;
    ChoiceContentAdapter contentAdapter;
    LinearLayout noDataLayout;
    TextView noDataView;
    FrameLayout loadingLayout;


    private void requestData() {
        // The loading views are put into their state before the request goes out. The code
        // argument and the "2" passed to fetchChoice are used as they stand.
        GameUtils.updateRecyclerLoadState(17, rvChoiceContent, progressBar, noDataLayout,loadingLayout);
        ApiClient.getInstance(activity).fetchChoice(new ChoiceDataCallback(this),"2");

    }


    @Override
    public void initViews() {
        rvChoiceContent = (XRecyclerView) rootView.findViewById(R.id.rv_choice_content);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        // The spinner uses a LoadingDrawable in place of the platform's default indeterminate
        // drawable.
        progressBar.setIndeterminateDrawable(new LoadingDrawable(activity));
        noDataView = (TextView) rootView.findViewById(R.id.no_data);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_nodata);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading);
        // Taps on the no-data text go to a NoDataClickListener that holds this fragment.
        noDataView.setOnClickListener(new NoDataClickListener(this));

        rvChoiceContent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvChoiceContent.setRefreshProgressStyle(21);
        // The list supports only pull-to-refresh. Load-more paging is turned off.
        rvChoiceContent.setLoadingMoreEnabled(false);
        rvChoiceContent.setPullRefreshEnabled(true);
        // This cache size holds until bindData runs, because bindData sets it to 20.
        rvChoiceContent.setItemViewCacheSize(150);


        // Both listeners get this fragment, so refresh and scroll events can reach its fields.
        rvChoiceContent.setLoadingListener(new ChoiceLoadingListener(this));
        rvChoiceContent.addOnScrollListener(new ChoiceScrollListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A rootView that already exists is reused, yet the calls below still run each time, so
        // views are looked up again and data is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_choice, container, false);
        }
        initViews();
        initData();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops every Jzvd player, not just the one in this layout.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onVisibleChanged(boolean shown) {
        // Only the hidden case is handled. The check compares this layout's video_player against
        // Jzvd.CURRENT_JZVD, and any exception thrown on the way is swallowed, so hiding never fails.
        if (!shown) {
            try {
                Jzvd jzvd = (JzvdStd) rootView.findViewById(R.id.video_player);
                // The player is released only when it is not fullscreen, so a video the user has
                // expanded keeps playing after the fragment hides.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void initData() {
        requestData();
    }

    /**
     * Each call replaces the layout manager and sets the cache size to 20. The adapter is built
     * only when contentAdapter is still null, and every later call hands the new list to
     * updateModels.
     */
    void bindData(final ModelInfo modelInfo) {
        // This layout manager takes the application context, while the one in initViews takes the
        // activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplication());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChoiceContent.setLayoutManager(layoutManager);
        rvChoiceContent.setHasFixedSize(true);
        rvChoiceContent.setItemViewCacheSize(20);
        if (contentAdapter == null) {
            contentAdapter = new ChoiceContentAdapter(activity, modelInfo.getData());

            rvChoiceContent.setAdapter(contentAdapter);
        } else {
            contentAdapter.updateModels(modelInfo.getData());
        }


    }
}
