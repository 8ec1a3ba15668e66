/*
 * Hosts the "my games" screen: a tab strip over a ViewPager whose pages are MyGameAGameFragment
 * instances for emulator, Android and H5 games. Each page is present only while the DAO reports at
 * least one game of that kind. refreshAll rebuilds the pages through rebuildTabs, then switches
 * between the tabs and the empty layout. It runs on view creation, on becoming visible, on
 * GameListRefreshEvent and on AppStatusEvent with status 4 or 5. Page fragments are created once
 * and cached in fields, so later rebuilds reorder, re-add or drop the same instances and reload
 * their lists.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.GameListRefreshEvent;
import com.android.btgame.adapter.MyGamePagerAdapter;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.Logger;
import com.android.btgame.view.NoScrollViewPager;
import com.android.btgame.view.PagerMustSlidingTabStrip;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGameFragment extends BaseFragment {

    private List<AppInfo> gameInfos = new ArrayList<>();

    ImageView searchButton;

    private MyGameAGameFragment emuFragment;

    private MyGameAGameFragment apkFragment;

    private MyGameAGameFragment h5Fragment;

    private MyGameAGameFragment spareFragment;

    /**
     * 切换的tab标题
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * 切换的fragment
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    ImageView downloadButton;

    private TextView pointView;

    private TextView emptyText;

    private LinearLayout emptyLayout;

    private PagerMustSlidingTabStrip tabStrip;

    public NoScrollViewPager viewPager;

    private MyGamePagerAdapter pagerAdapter;

    /**
     * Set whenever rebuildTabs adds or removes a page, so the pager adapter is notified and the
     * pager is reset to the first page. It is cleared at the end of each rebuild.
     */
    private boolean dataChanged = false;

    private AppInfoDaoHelper daoHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused. initViews runs on every call and must come
        // before refreshAll, which reads the daoHelper and views that initViews sets.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_game, container, false);
        }
        initViews();
        refreshAll();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据是否有游戏切换标签栏与空布局的显示
     */
    private void updateTabVisibility() {

        // All three counts are queried again rather than taken from rebuildTabs. When there are no
        // games of any kind, the tab strip is hidden and the empty layout with its button takes
        // its place.
        if (daoHelper.getCompleteAppCount() <= 0
                && daoHelper.getCompleteEmuAppCount() <= 0
                && daoHelper.getH5AppCount() <= 0) {
            if (null != tabStrip) {
                tabStrip.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (null != tabStrip) {
                tabStrip.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void refreshTabs() {
        rebuildTabs();
    }

    private void refreshAll() {
        refreshTabs();
        updateTabVisibility();
    }

    /**
     * 重新组织标签页列表与标题
     */
    private void rebuildTabs() {
        // Titles are rebuilt from scratch, while tabFragments is edited in place: each page kept
        // is removed and reinserted at a running index, fixing the order emulator, Android, H5.
        // For example, with no emulator games, two APKs and one H5 game, the Android page lands at
        // index 0 and H5 at index 1, with titles in the same order.
        tabTitles.clear();

        int index = 0;
        if (daoHelper.getCompleteEmuAppCount() > 0) {
            if (null == emuFragment) {
                // A new page gets no refreshGames call here; its list is loaded by its own
                // initViews once the pager creates its view.
                emuFragment = new MyGameAGameFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key_my_game_info", "emu");
                emuFragment.setArguments(bundle);
                dataChanged = true;
                tabFragments.add(0, emuFragment);
            } else {
                if (!tabFragments.contains(emuFragment)) {
                    dataChanged = true;
                    tabFragments.add(0, emuFragment);
                } else {
                    tabFragments.remove(emuFragment);
                    tabFragments.add(0, emuFragment);
                }
                emuFragment.refreshGames();
            }
            tabTitles.add(0, getResources().getString(R.string.emu_game));
            index++;
        } else {
            // A dropped page is still refreshed, so its list matches the current DAO contents.
            if (null != emuFragment) {
                if (tabFragments.contains(emuFragment)) {
                    dataChanged = true;
                    tabFragments.remove(emuFragment);
                }
                emuFragment.refreshGames();
            }
        }

        if (daoHelper.getCompleteAppCount() > 0) {
            if (null == apkFragment) {
                apkFragment = new MyGameAGameFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key_my_game_info", "apk");
                apkFragment.setArguments(bundle);
                dataChanged = true;
                tabFragments.add(index, apkFragment);
            } else {
                if (!tabFragments.contains(apkFragment)) {
                    Logger.debug("myGameAGameFragment ");
                    dataChanged = true;
                    tabFragments.add(index, apkFragment);
                } else {
                    tabFragments.remove(apkFragment);
                    tabFragments.add(index, apkFragment);
                }
                apkFragment.refreshGames();
            }
            tabTitles.add(index, getResources().getString(R.string.android_game));
            index++;
        } else {
            if (null != apkFragment) {
                apkFragment.refreshGames();
                if (tabFragments.contains(apkFragment)) {
                    dataChanged = true;
                    tabFragments.remove(apkFragment);
                }
            }
        }

        if (daoHelper.getH5AppCount() > 0) {
            if (null == h5Fragment) {
                h5Fragment = new MyGameAGameFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key_my_game_info", "h5");
                h5Fragment.setArguments(bundle);
                dataChanged = true;
                tabFragments.add(index, h5Fragment);
            } else {
                if (!tabFragments.contains(h5Fragment)) {
                    dataChanged = true;
                    tabFragments.add(index, h5Fragment);
                } else {
                    tabFragments.remove(h5Fragment);
                    tabFragments.add(index, h5Fragment);
                }
                h5Fragment.refreshGames();
            }
            // H5 is the last kind, so index is not advanced after it.
            tabTitles.add(index, getResources().getString(R.string.h5_game));
        } else {
            if (null != h5Fragment) {
                if (tabFragments.contains(h5Fragment)) {
                    dataChanged = true;
                    tabFragments.remove(h5Fragment);
                }
                h5Fragment.refreshGames();
            }
        }


        if (pagerAdapter == null) {
            // The adapter is built on the same title and page lists this method edits in place. On
            // first creation it already reflects the current pages, so the flag is cleared instead
            // of notifying.
            pagerAdapter = new MyGamePagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
            viewPager.setAdapter(pagerAdapter);
            dataChanged = false;
        } else {
            if (dataChanged) {
                Logger.debug("myGameAGameFragment notifyDataSetChanged");
                pagerAdapter.notifyDataSetChanged();
            }
        }

        if (tabFragments.size() > 0) {
            // The strip is rebound and the pager jumps to the first page when the set of pages
            // changed or the pager is already on the first page. Right after the adapter is first
            // created dataChanged is false, so the binding then depends on the pager's current
            // item being 0.
            if (viewPager.getCurrentItem() == 0 || dataChanged) {
                tabStrip.setViewPager(viewPager);
                viewPager.setCurrentItem(0);
            }
        }
        // Reset here so the next rebuild reports only its own changes.
        dataChanged = false;
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        if (visible) {
            // On becoming visible, both the download dot and the tabs are brought up to date.
            ContextUtil.updateDownloadPoint(pointView);
            refreshAll();
        }
    }

    @Override
    public void onLazyLoad() {
        // Only rebuilds the pages; the empty-layout toggle is left to refreshAll.
        refreshTabs();
    }

    @Override
    public void initViews() {
        // A new DAO helper is made per view creation; every count and list query in this fragment
        // goes through it.
        daoHelper = new AppInfoDaoHelper();
        pointView = (TextView) rootView.findViewById(R.id.v_point);
        downloadButton = (ImageView) rootView.findViewById(R.id.toolbar_down);
        downloadButton.setOnClickListener(new MyGameDownloadClickListener(this));

        searchButton = (ImageView) rootView.findViewById(R.id.toolbar_search);
        searchButton.setOnClickListener(new MyGameSearchClickListener(this));

        tabStrip = (PagerMustSlidingTabStrip) rootView.findViewById(R.id.my_game_tab);
        tabStrip.setIsDetail(false);
        viewPager = (NoScrollViewPager) rootView.findViewById(R.id.my_game_viewpager);

        viewPager.setNoScroll(true);
        // Keeps two pages on each side alive, so with at most three tabs no page is destroyed
        // while switching.
        viewPager.setOffscreenPageLimit(2);

        emptyText = (TextView) rootView.findViewById(R.id.empty);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empt);
        emptyText.setText("当前没有您的游戏！");
        rootView.findViewById(R.id.btn_grab_moppet).setOnClickListener(new MyGameGrabClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events arrive for the fragment's whole
        // lifetime, including while it is not shown.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameListRefreshEvent event) {
        refreshAll();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AppStatusEvent event) {
        if (pointView != null) {
            // Status 3 leaves the download dot alone and any other status recomputes it; only
            // statuses 4 and 5 go on to rebuild the tabs.
            if (event.getAppInfo().getAppStatus() != 3) {
                ContextUtil.updateDownloadPoint(pointView);
            }
        }
        if (event.getAppInfo().getAppStatus() == 5 || event.getAppInfo().getAppStatus() == 4) {
            refreshAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
