/*
 * Hosts a SlidingTabLayout bound to a ViewPager whose lazy pager adapter serves pages from the
 * fragments list and titles from the titles list. The constructor creates the database helper.
 * addTabTitle adds a title chosen from database lookups and returns this for chaining. initViews
 * inflates the tab layout, binds the views, keeps up to three pages off screen and attaches the
 * adapter. The views are unbound in onDestroyView.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadTabFragment extends BaseFragment implements LazyFragmentPagerAdapter.LazyPageListener {
    @BindView(R.id.bt_tab)
    SlidingTabLayout btTab;
    @BindView(R.id.bt_viewpager)
    ViewPager btViewpager;
    Unbinder unbinder;

    List<String> titles = new ArrayList<>();


    AppInfoDaoHelper daoHelper;

    public HomePagerAdapter pagerAdapter;

    /**
     * Page count comes from fragments and page titles from titles by the same index, so titles
     * needs an entry for every fragment or getPageTitle goes out of range.
     */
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
            return titles.get(position);
        }

        @Override
        protected Fragment getItem(ViewGroup container,int position) {
            return fragments.get(position);
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so all pages are rebuilt.
            return POSITION_NONE;
        }

    }

    public DownloadTabFragment() {

        daoHelper = new AppInfoDaoHelper();

    }

    private List<Fragment> fragments = new ArrayList<>();


    private void setupViewPager() {
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
        }

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        btViewpager.setAdapter(pagerAdapter);
        // The tab layout takes its titles from the pager's adapter, so the adapter must be set
        // before this call.
        btTab.setViewPager(btViewpager);
    }

    @Override
    public void initViews() {
        // The layout is inflated with no parent and stored as rootView, which ButterKnife binds
        // next.
        rootView = activity.getLayoutInflater().inflate(R.layout.fragment_tab, null);
        unbinder = ButterKnife.bind(this, rootView);
        btViewpager.setOffscreenPageLimit(3);
        setupViewPager();
    }

    public Fragment addTabTitle() {
        // The else-if chain adds at most one title per call, and it checks only for null lists, so
        // an empty list still counts. For example, a non-null download list adds only 下载中(%s), and
        // the %s stays unformatted.
        if (daoHelper.getDownloadListApp() != null) {
            titles.add("下载中(%s)");
        } else if (daoHelper.getAppByStatus(4) != null) {
            titles.add("待安装(%s)");
        } else if (daoHelper.getAppByStatus(5) != null) {
            titles.add("下载历史(%s)");
        }

        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so they are null until initViews binds them again.
        unbinder.unbind();
    }


}
