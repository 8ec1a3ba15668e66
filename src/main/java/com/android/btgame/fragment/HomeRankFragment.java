/*
 * Shows the game ranking screen as a tab strip over a ViewPager with one child page per ranking
 * column. onCreateView inflates the layout once, reuses it afterwards, and on every call runs
 * initViews (binding and the loading widgets) and then loadData. loadData sends the rank-classify
 * request through ApiClient with RankDataCallback, which holds this fragment. initPages turns the
 * columns list into child fragments and attaches HomePagerAdapter, so columns must be filled
 * before it runs. showNoData and the no_data click switch between the empty view and a fresh
 * request.
 */
package com.android.btgame.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.btgame.activity.SearchActivity;
import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.android.btgame.common.ChildFragmentFactory;
import com.android.btgame.model.EmuRankClassifyInfo;
import com.android.btgame.model.RankClassilyBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.LoadingDrawable;
import com.flyco.tablayout.SlidingTabLayout;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class HomeRankFragment extends BaseFragment implements View.OnClickListener, LazyFragmentPagerAdapter.LazyPageListener {

    /**
     * Filled by HomeRankFragment_ViewBinding when ButterKnife.bind runs in initViews, and set back
     * to null by unbind in onDestroyView.
     */
    @BindView(R.id.emu_tab)
    SlidingTabLayout emuTab;
    @BindView(R.id.emu_viewpager)
    ViewPager emuViewpager;

    /**
     * Pages for HomePagerAdapter. initPages appends to this list and never clears it, and the
     * adapter takes its count and pages from it.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    Unbinder unbinder;
    boolean loaded = true;

    FrameLayout loadView; // 加载布局
    private ProgressBar progressBar; // 加载中
    private LinearLayout noDataLayout; //无数据时显示的
    private TextView noDataTv; //无数据时重新加载按钮

    // 导航标题+id
    List<EmuRankClassifyInfo.ColumnBean> columns;

    // 导航标题
    List<RankClassilyBean> rankBeans;
    /**
     * Created in initPages and reads fragments and columns by the same position.
     */
    public HomePagerAdapter pagerAdapter;
    int pageIndex = 0;
    /**
     * Used by both loadData and the retry click, so a first load and a retry reach the same
     * callback.
     */
    private ApiCallback dataCallback = new RankDataCallback(this);

    @Override
    public void onClick(View v) {
        // Handles two ids: the search icon opens SearchActivity, and the no_data text retries the
        // rank-classify request.
        switch (v.getId()) {
            case R.id.iv_rank_search://搜索
                activity.startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.no_data:
                // Shows the spinner and hides the empty view before the request goes out, so the
                // screen reads as loading until the callback answers.
                progressBar.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                ApiClient.getInstance(this.activity).requestRankClassify(dataCallback);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view destruction, so it is inflated only the first time; initViews
        // still runs on every call so bindings are set up for the current view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_emu_rank, container, false);
        }
        /**
         * 初始化布局
         */
        initViews();

        //加载数据
        loadData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears emuTab and emuViewpager through the generated binding; a second unbind on the
        // same Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * 顶部 标题栏 以及 viewpagers
     */
    final  void initPages() {
        // Builds one child page per column, passing its id, an empty string, its title and its
        // remarks; keeping the columns order lets getPageTitle use the same index.
        for (int i = 0; i < columns.size(); i++) {
            fragments.add(ChildFragmentFactory.create(columns.get(i).getId(), "", columns.get(i).getTitle(), columns.get(i).getRemarks()));
        }
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        // A null ViewPager means the views are no longer bound, so the hosting activity is
        // finished and the adapter is never attached.
        if (emuViewpager == null) {

            if (activity != null) {
                activity.finish();
            }
            return;
        }

        emuViewpager.setAdapter(pagerAdapter);
        emuTab.setViewPager(emuViewpager);
        // Enlarges the title of the first tab to text size 18.
        emuTab.getTitleView(0).setTextSize(18);
        emuViewpager.setOnPageChangeListener(new RankPageListener(this));
    }

    @Override
    public void loadData() {
        ApiClient.getInstance(activity).requestRankClassify(dataCallback);
    }

    @Override
    public void initViews() {
        rootView.findViewById(R.id.iv_rank_search).setOnClickListener(this);
        // Must run before setOffscreenPageLimit below, because emuViewpager is null until
        // ButterKnife binds it.
        unbinder = ButterKnife.bind(this, rootView);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        emuViewpager.setOffscreenPageLimit(3);

        loadView = (FrameLayout) rootView.findViewById(R.id.loading);
        progressBar = (ProgressBar) loadView.findViewById(R.id.progressbar);
        // The spinner uses LoadingDrawable and starts visible, so the screen shows loading until
        // data or showNoData arrives.
        progressBar.setIndeterminateDrawable(new LoadingDrawable(activity));
        progressBar.setVisibility(View.VISIBLE);
        noDataTv = (TextView) loadView.findViewById(R.id.no_data);
        noDataLayout = (LinearLayout) loadView.findViewById(R.id.ll_nodata);
        noDataTv.setOnClickListener(this);
    }

    /**
     * Swaps the spinner for the empty layout; the no_data text inside it sends a new request
     * through onClick.
     */
    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Backs the tabs with the outer fragment's lists: pages come from fragments and titles from
     * columns at the same position.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so all pages are rebuilt.
            return POSITION_NONE;
        }
    }
}
