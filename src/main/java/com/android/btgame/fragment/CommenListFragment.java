/*
 * Base for list screens that show AppInfo rows in an XRecyclerView with loading and no-data views.
 * Subclasses supply applyRequest, which sets requestType and the arguments, and loadPage, which
 * starts a fetch. initViews runs once per inflated root, in this order: configure the recycler,
 * applyRequest, build the adapter, set the listener and header count, then run the first loadPage.
 * loadData chooses a request by requestType, and onDataReceived replaces appList and passes rows
 * to transferToMap before notifying the adapter. The adapter is registered on the event bus in
 * onResume and unregistered in onDestroyView.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.btgame.adapter.RecycleViewVerticalAdapter;
import com.android.btgame.common.ExecutorHolder;
import com.android.btgame.common.XRecyclerViewListener;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.BaseInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.LoadingDrawable;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import app.event.bus.core.BusHelper;
import lib.event.bus.model.LoadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class CommenListFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CommenListFragment";
    XRecyclerView recyclerView;
    FrameLayout loadingLayout;
    ProgressBar progressBar;
    private TextView noDataView;
    public LinearLayout rootLayout;
    public LinearLayout noDataLayout;
    RecycleViewVerticalAdapter adapter;
    private String firstArg, secondArg;
    public boolean dataEnabled;


    /**
     * The banner, header, footer and next-page requests each have their own callback that holds
     * this fragment. Only loadData with requestType 4 issues them.
     */
    private void requestBanner() {
        ApiClient.getInstance(activity).requestBannerData(new HeaderAdvCallback(this));
    }


    private void requestNextPage() {
        // Asks for the page number currently held in page.
        ApiClient.getInstance(activity).fetchNextPage(new NextPageCallback(this), page);
    }


    private void requestHeader() {
        ApiClient.getInstance(activity).fetchHeader(new HeaderCallback(this));
    }

    private void requestFooter() {
        ApiClient.getInstance(activity).fetchFooter(new FooterCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The no-data text works as a retry: it shows the progress bar, hides the no-data layout
        // and runs loadPage again with a RefreshCallback.
        if (v.getId() == R.id.no_data) {
            progressBar.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            loadPage(recyclerView, new RefreshCallback(this));
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // Inflation and initViews happen only once, so a recreated view gets back the recycler,
        // the adapter and the loaded data that were already set up.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_common_list_view, container, false);
            initViews();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus events to the adapter while there is no view. onResume registers it again, and
        // the isRegistered check prevents a second registration.
        BusHelper.unregister(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && !BusHelper.isRegistered(adapter)) {
            BusHelper.register(adapter);
        }
    }

    /**
     * Set by applyRequest in the subclass. It chooses both the adapter options and the branch in
     * loadData.
     */
    protected int requestType;
    /**
     * Every type gets the list adapter; requestType 1 also gets channel index 400, the firstArg tag
     * and rank display.
     */
    private RecyclerView.Adapter createAdapter() {
        // Every requestType gets this adapter. Type 1 also gets channel index 400, the firstArg
        // tag and rank display.
        adapter = new RecycleViewVerticalAdapter(appList, activity, viewMode);
        if (requestType == 1) {
            adapter.setChannelIndex(400);
            adapter.setTag(firstArg);
            adapter.setShowRank(true);
        }

        return adapter;
    }

    protected List<BaseInfo.AdvBean> advList;

    List<AppInfo> appList = new ArrayList<>();

    /**
     * Only when a loaded listener is set: up to three rows are taken from the front of appList
     * into appMap, and then the listener is told. The key is the trimmed download URL for emu rows
     * and the source URL for all other rows. For example, 5 rows leave 2 in appList and 3 in
     * appMap, while 2 rows move both and the third pass does nothing. It returns true whenever
     * appList is not null, even when nothing moved.
     */
    public boolean transferToMap() {
        if (appList != null) {
            if (loadedListener != null) {
                for (int i = 0; i < 3; i++) {
                    if (appList.size() >= 1) {
                        AppInfo sub = appList.get(0);
                        // A repeated key replaces the stored AppInfo, but LinkedHashMap keeps the
                        // key at its first insertion position.
                        appMap.put(GameUtils.trimOrEmpty(sub.isIsEmu() ? sub.getDownurl() : sub.getSourceurl()), sub);
                        appList.remove(0);
                    }
                }
                loadedListener.onDataLoaded();
            }
            return true;
        }
        return false;
    }

    public LinkedHashMap<String, AppInfo> appMap = new LinkedHashMap<>();//全局LinkedHashMap数据源

    /**
     * When this is null, transferToMap leaves appList as it is.
     */
    protected DataLoadedListener loadedListener;


    public void loadData() {
        noDataLayout.setVisibility(View.GONE);//显示load layout
        progressBar.setVisibility(View.VISIBLE);
        // A requestType other than 1, 3 or 4 starts no request, but the progress bar is still
        // shown.
        switch (requestType) {
            case 1:
                ApiClient.getInstance(activity).fetchList(listCallback, firstArg, secondArg, page);
                break;
            case 3:
                ApiClient.getInstance(activity).fetchAdvList(pageCallback, page, firstArg);
                break;
            case 4:
                // Banner, header and footer are requested only for the first page. Later pages
                // fetch only the list.
                if (page == 1) {
                    requestBanner();//获取banner
                    requestHeader();
                    requestFooter();
                }
                requestNextPage();//获取列表
                break;
        }
    }

    @Override
    public void initViews() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.rv_game);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.loading);
        // The progress bar and the no-data views are looked up inside loadingLayout, not from the
        // root.
        progressBar = (ProgressBar) loadingLayout.findViewById(R.id.progressbar);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(activity));
        progressBar.setVisibility(View.VISIBLE);
        noDataView = (TextView) loadingLayout.findViewById(R.id.no_data);
        noDataLayout = (LinearLayout) loadingLayout.findViewById(R.id.ll_nodata);
        noDataView.setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLimitNumberToCallLoadMore(2);
        recyclerView.setRefreshProgressStyle(21);
        XRecyclerViewListener xRecyclerViewListener = new XRecyclerViewListener(recyclerView, activity);
        xRecyclerViewListener.attach();


        // The order matters. createAdapter reads requestType and firstArg, so applyRequest must
        // come first. The header count is read after the adapter is attached. loadPage runs last,
        // once the listeners and the adapter exist.
        applyRequest();
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLoadingListener(new ListLoadingListener(this));
        // The adapter is given the number of header rows, including the refresh header, before the
        // first load.
        adapter.setHeaderCount(recyclerView.getHeaders_includingRefreshCount());
        loadPage(recyclerView, new FirstLoadCallback(this));
        recyclerView.getItemAnimator().setChangeDuration(0);
    }


    /**
     * Called by transferToMap after it has moved rows into appMap.
     */
    protected interface DataLoadedListener {
        void onDataLoaded();
    }

    protected abstract void loadPage(XRecyclerView xRv, LoadInfo loadInfo);

    protected abstract void applyRequest();

    private ApiCallback dataCallback = new DataCallback(this);
    /**
     * loadData uses listCallback for requestType 1 and pageCallback for requestType 3.
     */
    private ApiCallback listCallback = new ListCallback(this);
    private ApiCallback pageCallback = new DataCallback(this);

    protected void setLoadedListener(DataLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * Starts at 1, and page 1 is the value at which requestType 4 also loads the banner, header
     * and footer.
     */
    int page = 1;

    /**
     * For requestType 1 both values go to fetchList and firstArg also becomes the adapter tag. For
     * requestType 3 only firstArg goes to fetchAdvList.
     */
    public void setArgs(String firstType, String secondType) {
        this.firstArg = firstType;
        this.secondArg = secondType;

    }

    protected List<AppInfo> pendingList = new ArrayList<>();
    protected List<AppInfo> selectedList = new ArrayList<>();

    /**
     * refreshComplete runs first, so the pull indicator stops on both branches. A null result or
     * an empty list shows the no-data layout and leaves appList untouched. Otherwise appList is
     * replaced with the prepared rows, transferToMap runs, and the adapter is notified. For
     * example, 10 rows with a loaded listener set leave 7 in appList and put 3 in appMap.
     */
    void onDataReceived(BaseInfo baseInfo) {
        recyclerView.refreshComplete();
        if (baseInfo == null || baseInfo.getList() == null || baseInfo.getList().size() <= 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            appList.clear();
            loadingLayout.setVisibility(View.GONE);
            List<AppInfo> list = baseInfo.getList();
            ListUtil.prepareAppList(list);
            appList.addAll(list);
            transferToMap();
            adapter.notifyDataSetChanged();
        }
    }

    final void processInBackground(final List<AppInfo> list) {
        // The list is handed to the shared TaskExecutor, so the ProcessListTask runs off the
        // calling thread.
        ExecutorHolder.TaskExecutor.getInstance().execute(new ProcessListTask(this, list));
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    /**
     * Passed to the adapter when createAdapter builds it.
     */
    int viewMode = 0;

    @Override
    public void initData() {

    }

}
