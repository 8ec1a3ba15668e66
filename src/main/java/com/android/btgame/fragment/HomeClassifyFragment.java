/*
 * Top-level classify screen with two fixed tabs, a ChoiceFragment and an EmuClassifyFragment,
 * titled from the titles array in the same order. initViews wires the search button, binds the tab
 * strip and pager with ButterKnife and then builds the tabs, so binding has to come before
 * initTabs. When the fragment becomes hidden, a video player in this view that is playing the
 * current clip outside full screen is stopped.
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

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.oem.zhyxt.R;

import java.util.ArrayList;

public class HomeClassifyFragment extends BaseFragment implements View.OnClickListener, LazyFragmentPagerAdapter.LazyPageListener {
    @BindView(R.id.classify_tab)
    SlidingTabLayout emuTab;
    @BindView(R.id.classify_viewpager)
    ViewPager emuViewpager;

    public HomePagerAdapter pagerAdapter;
    int pageIndex = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index-matched with the fragments added in initTabs, so adding a tab means adding to both.
     */
    private String[] titles = {"精选", "分类"};
    Unbinder unbinder;

    private void initTabs() {

        // Cleared so that recreating the view replaces the two pages instead of adding two more.
        fragments.clear();
        fragments.add(new ChoiceFragment());
        fragments.add(new EmuClassifyFragment());
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        emuViewpager.setAdapter(pagerAdapter);
        emuTab.setViewPager(emuViewpager);
        // Only the first tab title is enlarged, to 18 in TextView's default scaled units.
        emuTab.getTitleView(0).setTextSize(18);
        emuViewpager.setOnPageChangeListener(new ClassPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classify, container, false);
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

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // Only the hide transition is handled; becoming visible does nothing.
        if (!isVisible) {
            // The lookup and checks run inside a try whose catch ignores every exception, so a
            // failure leaves playback as it is.
            try {
                JzvdStd jz_video = (JzvdStd) rootView.findViewById(R.id.video_player);
                if (jz_video != null && Jzvd.CURRENT_JZVD != null) {
                    // Releases only when this layout's player holds the URL of the globally
                    // current player and that player is not full screen, so a full-screen video
                    // keeps playing.
                    if (jz_video.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null &&
                                Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initViews() {
        rootView.findViewById(R.id.iv_classify_search).setOnClickListener(new SearchClickListener(this));
        unbinder = ButterKnife.bind(this, rootView);
        initTabs();
    }

    @Override
    public void loadData() {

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
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add every page on a data change.
            return POSITION_NONE;
        }
    }
}
