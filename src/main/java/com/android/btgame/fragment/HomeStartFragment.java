/*
 * Shows the "started" screen, which has two tabs: downloaded games (MyGameFragment) and downloads
 * in progress (DownloadManegerFragment). onCreateView reuses the inflated rootView, and initViews
 * binds it through ButterKnife before building the pager, so the bound fields are set before they
 * are used. loadData does nothing here; the pages are created directly in initViewPager.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.oem.zhyxt.R;

import java.util.ArrayList;

public class HomeStartFragment extends BaseFragment implements View.OnClickListener, LazyFragmentPagerAdapter.LazyPageListener {
    /**
     * Set by HomeStartFragment_ViewBinding during initViews and nulled by unbind in onDestroyView.
     */
    @BindView(R.id.start_tab)
    SlidingTabLayout startTab;
    @BindView(R.id.start_viewpager)
    ViewPager startViewpager;
    Unbinder unbinder;
    public HomePagerAdapter pagerAdapter;
    int selectedTab = 0;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Titles by page index: 0 "downloaded" for MyGameFragment, 1 "downloading" for
     * DownloadManegerFragment, matching the order in initViewPager.
     */
    private String[] tabTitles = {"已下载", "下载中"};

    /**
     * This runs from initViews() on every onCreateView. The fragments list is cleared first, so
     * it always holds the two pages.
     */
    private void initViewPager() {
        fragments.clear();
        fragments.add(new MyGameFragment());
        fragments.add(new DownloadManegerFragment());

        // A new adapter is made on each view creation, on the child fragment manager, so the pages
        // are nested fragments of this one.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        startViewpager.setAdapter(pagerAdapter);
        startTab.setViewPager(startViewpager);
        startTab.getTitleView(0).setTextSize(18);
        // Shows a message badge with the number 10 on tab 1.
        startTab.showMsg(1, 10);
        startViewpager.setOnPageChangeListener(new StartPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_start, container, false);
        }
        /**
         * 初始化布局
         */
        initViews();
        // 加载数据
        loadData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        // Search clicks go to a separate StartSearchClickListener that holds this fragment; this
        // must run before the bind call below only because it uses rootView directly.
        rootView.findViewById(R.id.iv_start_search).setOnClickListener(new StartSearchClickListener(this));
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding because initViewPager uses startViewpager and startTab.
        initViewPager();
    }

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
            // Titles come from the fixed two-entry array, so getCount must never go above two or
            // this indexes past its end.
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page.
            return POSITION_NONE;
        }
    }
}
