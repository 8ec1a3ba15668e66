/*
 * Shows one list of emulator categories fetched from ApiClient, with a loading spinner and a
 * tap-to-retry empty view sharing the list's frame. onCreateView inflates the layout once, then
 * runs initViews and loadData, so each view creation looks the views up again and sends a fresh
 * request. The request passes the callback object built with this fragment. setClassifyList is
 * where a received list is written into the shared classifyList and shown through a single
 * EmuClassifyAdapter.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.btgame.adapter.EmuClassifyAdapter;
import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.LoadingDrawable;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 模拟器分类
 */
public class EmuClassifyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LazyFragmentPagerAdapter.LazyPageListener {

    FrameLayout loadingLayout;
    ProgressBar progressBar;
    LinearLayout noDataLayout;
    private TextView noDataView;
    protected XRecyclerView recyclerView;

    private EmuClassifyAdapter adapter;
    /**
     * Created once per fragment and reused by the first load and by every retry.
     */
    private ApiCallback callback = new EmuClassifyCallback(this);
    private String page = "1";
    private List<EmuClassifyInfo> classifyList = new ArrayList<>();

    /**
     * Hides the spinner and the empty view before checking the input, so a null list leaves both
     * hidden and the current rows untouched. It is package-visible so other classes in this
     * package can deliver a list, and final so subclasses cannot change it.
     */
    final void setClassifyList(List<EmuClassifyInfo> classifyList) {

        progressBar.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);

        if (null != classifyList) {
            if (this.classifyList == null) {
                this.classifyList = classifyList;

            } else {
                // Empties the list and refills it in place, which keeps the field on the same
                // object that was handed to the adapter when the adapter was built. For example, a
                // stored list of 3 followed by a response of 5 ends up holding those 5.
                this.classifyList.removeAll(this.classifyList);
                this.classifyList.addAll(classifyList);
            }
            // The adapter is built on the first non-null result only; later results just notify
            // it.
            if (adapter == null) {
                adapter = new EmuClassifyAdapter(context, this.classifyList);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the retry text in the empty view is wired to this listener. A tap repeats the load
        // with the same state code and request arguments as loadData.
        if (id == R.id.no_data) {
            GameUtils.updateRecyclerLoadState(17, recyclerView, progressBar, noDataLayout, loadingLayout);
            ApiClient.getInstance(context).getEmuClassify(callback, page, "2");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is held by the base class and survives view destruction, so the layout is
        // inflated once and later calls reuse it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_emu_classify, container, false);
        }

        initViews();
        loadData();
        return rootView;
    }

    @Override
    public void initViews() {
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading);
        progressBar = (ProgressBar) loadingLayout.findViewById(R.id.progressbar);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(context));
        noDataView = (TextView) loadingLayout.findViewById(R.id.no_data);
        // These views are looked up inside the loading frame, not the root.
        noDataLayout = (LinearLayout) loadingLayout.findViewById(R.id.ll_nodata);
        noDataView.setOnClickListener(this);

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.lv_list);
        // Refresh and paging are turned off, so page stays "1" and the list comes from one fixed
        // request.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void loadData() {
        GameUtils.updateRecyclerLoadState(17, recyclerView, progressBar, noDataLayout, loadingLayout);
        ApiClient.getInstance(context).getEmuClassify(callback, page, "2");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
