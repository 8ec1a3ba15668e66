/*
 * Hosts a ViewPager of child fragments, one per entry of a category's child list, with a
 * SlidingTabLayout showing their names. A caller must hand over the list through setChildList
 * before the view is created. onCreateView calls initViews, which binds the views with ButterKnife
 * and then builds the tabs from childList. The fragments list and childList share indexes, and
 * HomePagerAdapter reads both.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.android.btgame.common.ChildFragmentFactory;
import com.android.btgame.model.EmuClassifyInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class EmuFragment extends BaseFragment implements LazyFragmentPagerAdapter.LazyPageListener {

    @BindView(R.id.bt_tab)
    SlidingTabLayout btTab;
    @BindView(R.id.bt_viewpager)
    ViewPager btViewpager;
    Unbinder unbinder;

    public HomePagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    List<EmuClassifyInfo.ChildBean> childList;

    private void initTabs() {

        // Without a child list the pager gets no adapter and no tabs appear.
        if (childList == null) {
            return;
        }

        // Cleared first so a second view creation builds a fresh set instead of appending to the
        // old one.
        fragments.clear();
        for (int i = 0; i < childList.size(); i++) {

            Fragment fragment = ChildFragmentFactory.createFragment(childList.get(i).getArrchildidd(), childList.get(i)
                    .getCatname());
            fragments.add(fragment);
        }

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());

        btViewpager.setAdapter(pagerAdapter);
        btTab.setViewPager(btViewpager);
    }

    @Override
    public void initViews() {
        // Binding must come before initTabs, which uses btTab and btViewpager.
        unbinder = ButterKnife.bind(this, rootView);
        // Keeps up to three pages on each side of the current one alive.
        btViewpager.setOffscreenPageLimit(3);
        initTabs();
    }

    @Override
    public void loadData() {
    }

    /**
     * Returns this so it can be chained onto construction.
     */
    public Fragment setChildList(List<EmuClassifyInfo.ChildBean> childList) {
        this.childList = childList;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        }

        initViews();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class HomePagerAdapter extends LazyFragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from childList while pages come from fragments. Both were filled in the
            // same order in initTabs.
            return childList.get(position).getCatname();
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that every page is gone on a data change, so all pages get rebuilt.
            return POSITION_NONE;
        }
    }
}
