/*
 * Shows a paged subject list in an XRecyclerView, with pull-to-refresh, load-more and a header
 * block of recommended subjects. The callers chain setType and setClassifyId before the view is
 * created, because onCreateView calls initViews and then loadData, which sends the first request
 * at once. requestData picks the classified-subject request when classifyId is set, and the plain
 * subject list otherwise, always for the current pageNumber. The callbacks hold this fragment;
 * showSubjectTop fills the header, and switchState and showLoadEnd move the screen between
 * loading, empty and content.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.adapter.TingWanSubjectAdapter;
import com.android.btgame.adapter.TingwanHomeSubjectAdapter;
import com.android.btgame.common.XRecyclerViewListener;
import com.android.btgame.model.HomeSubjectInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.LoadingDrawable;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class HomeSubjectFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_home_classify)
    XRecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.no_data)
    TextView noDataTv;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNoData;
    @BindView(R.id.loading)
    FrameLayout loadView;

    /**
     * Null sends requestSubjectList; any non-null value sends requestClassifySubjects together
     * with type.
     */
    String classifyId;

    /**
     * Starts at 1 and is reset to 1 on retry. showLoadEnd treats page 1 as an empty screen and any
     * later page as the end of the list.
     */
    int pageNumber = 1;
    /**
     * Shared with the adapter created in initViews, so changes to this list are what the
     * RecyclerView shows.
     */
    List<HomeSubjectInfo.ListBean> items = new ArrayList<>();


    TingwanHomeSubjectAdapter adapter;
    /**
     * Bound against the same rootView as the fragment in initViews, giving access to the header's
     * list and container.
     */
    private HeaderViewHolder headerHolder = new HeaderViewHolder();
    ApiCallback listCallback = new SubjectListCallback(this);
    private ApiCallback classifyCallback = new SubjectClassifyCallback(this);

    String type;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_data:
                // A retry restarts from page 1 and shows the loading state, then sends the same
                // request requestData would.
                pageNumber = 1;
                switchState(17);
                if (classifyId != null) {
                    ApiClient.getInstance(activity).requestClassifySubjects(classifyCallback, type, classifyId, pageNumber);
                } else {
                    ApiClient.getInstance(activity).requestSubjectList(listCallback, pageNumber);
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once; later calls reuse the same view and the same RecyclerView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_classify, container, false);
        }
        /**
         * 初始化布局
         */
        initViews();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    final void requestData() {
        if (classifyId != null) {
            ApiClient.getInstance(activity).requestClassifySubjects(classifyCallback, type, classifyId, pageNumber);
        } else {
            ApiClient.getInstance(activity).requestSubjectList(listCallback, pageNumber);
        }
    }

    /**
     * Returns this so it can be chained, e.g. new
     * HomeSubjectFragment().setType(t).setClassifyId(id), and must be called before onCreateView
     * for the first request to use it.
     */
    public HomeSubjectFragment setType(String type) {
        this.type = type;
        return this;
    }


    public void showSubjectTop(List<HomeSubjectInfo.TuijianBean> tuijianBeans) {
        // A null or empty list leaves the header as it is; otherwise the header is shown with a
        // new TingWanSubjectAdapter over the given entries.
        if (tuijianBeans != null && tuijianBeans.size() > 0) {
            headerHolder.rlSubjectTop.setVisibility(View.VISIBLE);
            TingWanSubjectAdapter subjectAdapter = new TingWanSubjectAdapter(activity, tuijianBeans);
            headerHolder.rvSubjectList.setAdapter(subjectAdapter);
        }
    }

    @Override
    public void loadData() {
        requestData();
    }

    @Override
    public void initViews() {

        ButterKnife.bind(this, rootView);
        // Resolves the header fields from the same rootView, so fragment_home_classify must
        // contain rv_subject_list and rl_subject_top or binding throws.
        ButterKnife.bind(headerHolder, rootView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A change duration of zero makes updated rows redraw without a cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        //设置刷新样式
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setRefreshProgressStyle(21);


        // Created only on the first view creation; since rootView and its RecyclerView are reused,
        // the same adapter and items list carry over.
        if (adapter == null) {
            adapter = new TingwanHomeSubjectAdapter(items, getActivity());
            mRecyclerView.setAdapter(adapter);
        }

        new XRecyclerViewListener(mRecyclerView, activity).attach();
        // Load-more is triggered when the last visible row is within 2 of the end of the list.
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setLoadingListener(new SubjectLoadingListener(this));


        mProgressBar.setIndeterminateDrawable(new LoadingDrawable(activity));
        // Starts in the loading state until a callback switches it.
        switchState(17);

        noDataTv.setOnClickListener(this);
    }

    public void showLoadEnd() {
        // For example, an empty result on page 1 shows the full no-data view with its retry text,
        // while on page 3 only the list footer is marked as having no more items.
        if (pageNumber == 1) {
            switchState(19);
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    // 16: 加载成功, 17: 加载中, 19: 无数据
    void switchState(int state) {
        // State 16 only shows the list and hides loadView, which also hides the spinner and the
        // empty text inside it; any value other than 16, 17 or 19 changes nothing.
        switch (state) {
            case 17:    //加载中
                mRecyclerView.setVisibility(View.GONE);
                noDataTv.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.VISIBLE);
                break;
            case 19:
                mRecyclerView.setVisibility(View.GONE);
                noDataTv.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                loadView.setVisibility(View.VISIBLE);
                break;
            case 16:
                mRecyclerView.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A plain holder whose two fields are filled by
     * HomeSubjectFragment$HeaderViewHolder_ViewBinding.
     */
    public static class HeaderViewHolder {
        @BindView(R.id.rv_subject_list)
        RecyclerView rvSubjectList;
        @BindView(R.id.rl_subject_top)
        RelativeLayout rlSubjectTop;
    }

    /**
     * Returns this for chaining; a non-null id switches requests to the classified-subject API.
     */
    public HomeSubjectFragment setClassifyId(String classifyId) {
        this.classifyId = classifyId;
        return this;
    }

}
