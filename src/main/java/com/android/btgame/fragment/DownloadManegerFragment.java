/*
 * Shows the local download list. Rows still downloading come first, then rows with status 4, and
 * the first row of each group carries a title with the group's count. A bar of controls cancels
 * the selection, selects all, or deletes the selected rows, and tapping the empty view closes the
 * host activity. onCreateView inflates the layout once and runs initViews, which binds the views
 * and sets click listeners, and then initData, which sets up the recycler, the adapter and the
 * listeners before starting a refresh. refreshList reads the database again and rebuilds appList
 * in place. The adapter is registered on the event bus in onResume and unregistered in
 * onDestroyView.
 */
package com.android.btgame.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.btgame.adapter.RecycleViewDownloadAdapter;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.ListUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import app.event.bus.core.BusHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadManegerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rv_game)
    XRecyclerView rvGame;
    @BindView(R.id.ll_delete_control)
    LinearLayout ll_delete_control;

    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_cancel_selected)
    TextView tv_cancel_selected;
    @BindView(R.id.tv_selected_all)
    TextView tv_selected_all;
    @BindView(R.id.tv_delete_selected)
    TextView tv_delete_selected;

    Unbinder unbinder;

    AppInfoDaoHelper daoHelper;
    RecycleViewDownloadAdapter adapter;
    Activity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for use as a context and for finish() when the empty view is tapped.
        this.hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each adapter action first checks that initData has created the adapter.
        switch (v.getId()) {
            case R.id.tv_cancel_selected:
                if (adapter != null) {
                    adapter.clearSelection();
                }
                break;
            case R.id.tv_selected_all:
                if (adapter != null) {
                    adapter.selectAll();
                }
                break;
            case R.id.tv_delete_selected:
                if (adapter != null ) {
                    // Delete runs only when at least one row is selected.
                    if(adapter.getSelectedApps().size()>0){
                        adapter.deleteSelected();
                    }
                }
                    break;

            case R.id.empty:
                hostActivity.finish();
                break;
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once, yet initViews and initData run every time, so the
        // views are bound again and a new adapter is built over the same appList.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_downloadmaneger, container, false);
        }

        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null. After that, the check on empty in refreshList
        // makes it return early.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // onResume registers the adapter again, and the isRegistered check prevents a second
        // registration.
        BusHelper.unregister(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adapter!=null){
            adapter.itemManager.closeAllItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && !BusHelper.isRegistered(adapter)) {
            BusHelper.register(adapter);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    final void refreshList() {
        // The method does nothing before the views are bound and the adapter exists, or after the
        // views are unbound.
        if (empty == null || adapter == null) {
            return;
        }
        // appList is cleared and refilled in place, so the list passed to the adapter stays the
        // one that is changed.
        appList.clear();
        List<AppInfo> listApp = daoHelper.getDownloadListApp();
        ListUtil.prepareAppList(listApp);
        List<AppInfo> appByStatus = daoHelper.getAppByStatus(4);
        ListUtil.prepareAppList(appByStatus);
        if (listApp != null && listApp.size() > 0) {
            // The count is written only into the group's first row. For example, 3 downloading
            // rows give that row the title 下载中(3).
            listApp.get(0).statueTitle = String.format("下载中(%s)",listApp.size()+"");
            appList.addAll(listApp);
        }

        if (appByStatus != null && appByStatus.size() > 0) {
            appByStatus.get(0).statueTitle = String.format("待安装(%s)",appByStatus.size()+"");
            appList.addAll(appByStatus);
        }
        // The empty view is shown only when both groups are empty.
        if (appList.size() > 0) {
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // The pull indicator is stopped after the rows are updated.
        rvGame.refreshComplete();
    }

    List<AppInfo> appList = new ArrayList<>();

    @Override
    public void initData() {
        daoHelper = new AppInfoDaoHelper();
        rvGame.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        rvGame.getItemAnimator().setChangeDuration(0);
        rvGame.setPullRefreshEnabled(true);
        rvGame.setLoadingMoreEnabled(false);
        rvGame.setLimitNumberToCallLoadMore(2);
        rvGame.setRefreshProgressStyle(21);

        adapter = new RecycleViewDownloadAdapter(appList, hostActivity);
        rvGame.setAdapter(adapter);


        // The kept rootView keeps its list, so the listener of an earlier view is dropped first.
        rvGame.clearOnScrollListeners();
        rvGame.addOnScrollListener(new DownloadScrollListener(this));
        rvGame.setLoadingListener(new DownloadLoadingListener(this));
        adapter.setItemActionListener(new DownloadItemListener(this));
        adapter.setOffset(rvGame.getHeaders_includingRefreshCount());
        // Starts a refresh as if the user had pulled, so the first load goes through the same
        // loading listener.
        rvGame.refresh();

        rvGame.getItemAnimator().setChangeDuration(0);
    }


    @Override
    public void initViews() {
        // The bound fields are null until this runs, so the click listeners must be set after it.
        unbinder = ButterKnife.bind(this, rootView);
        tv_cancel_selected.setOnClickListener(this);
        tv_selected_all.setOnClickListener(this);
        tv_delete_selected.setOnClickListener(this);
        empty.setOnClickListener(this);
    }
}
