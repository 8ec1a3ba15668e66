/*
 * Fills a hot-emulator list that CommenListFragment drives, placing a header above it that holds a
 * recommend list, a hot list and up to two banner images. Setters chained after construction pick
 * the request action, the keyword and the inherited dataEnabled flag, and applyRequest copies the
 * action into requestType. The loadPage override makes sure the header exists and then calls
 * loadData, while showAdverts fills the banners from the inherited advList. Page views are tracked
 * between onResume and onPause, and both adapters are taken off the event bus when the view is
 * destroyed.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.bus.core.BusHelper;
import lib.event.bus.model.LoadInfo;
import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.android.btgame.adapter.RecycleViewHorizontalAdapter;
import com.android.btgame.adapter.RecycleViewVerticalAdapter;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.Logger;
import com.android.btgame.util.PageTracker;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

public class EmuHotFragment extends CommenListFragment implements LazyFragmentPagerAdapter.LazyPageListener {

    private static final String TAG = "EmuHotFragment";
    private int action;
    private View headerView;
    HeaderView header;
    RecycleViewVerticalAdapter verticalAdapter;
    RecycleViewHorizontalAdapter horizontalAdapter;

    private void initHeader() {
        // Guard so the header is inflated, bound and added to the list once per fragment instance,
        // even though loadPage runs this on every load.
        if (headerView != null) return;
        headerView = View.inflate(context, R.layout.tingwan_emu_hot_header, null);
        header = new HeaderView(headerView);
        // The loaded listener is registered together with the header, so it is also set only once.
        setLoadedListener(new EmuHotHeaderListener(this));
        recyclerView.addHeaderView(headerView);
    }

    @Override
    protected void applyRequest() {
        Logger.debug(TAG + "***setRequestCode action=" + action);
        // Uses whatever setAction stored last, or 0 if setAction was never called.
        requestType = action;
    }

    public void showAdverts() {
        // Zero ads shows nothing, one ad fills the top banner only, and two or more fill both.
        // Entries after the second are ignored; for example, three ads show the first on top and
        // the second below.
        if (advList.size() >= 1) {
            header.ivTopAd.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(advList.get(0).getLogo(), R.drawable.icon_default, R.drawable.icon_default, header
                    .ivTopAd, 48, 20);
            header.ivTopAd.setOnClickListener(new TopAdClickListener(this));
        }
        if (advList.size() >= 2) {
            header.ivBottomAd.setVisibility(View.VISIBLE);
            // The separator above the bottom banner is shown only together with that banner.
            header.viewSeparateTwo.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(advList.get(1).getLogo(), R.drawable.icon_default, R.drawable.icon_default, header
                    .ivBottomAd, 48, 20);
            header.ivBottomAd.setOnClickListener(new BottomAdClickListener(this));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each adapter is unregistered only if it is present and still registered, so a missing
        // adapter or one already removed is skipped.
        if (this.verticalAdapter != null && BusHelper.isRegistered(this.verticalAdapter)) {
            BusHelper.unregister(this.verticalAdapter);
        }
        if (this.horizontalAdapter != null && BusHelper.isRegistered(this.horizontalAdapter)) {
            BusHelper.unregister(this.horizontalAdapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; both are keyed by the full class name.
        PageTracker.onPageEnd(EmuHotFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(EmuHotFragment.class.getName());
    }

    public EmuHotFragment setKeyword(String keyword) {
        applyKeyword(keyword);
        return this;
    }

    /**
     * Sets the dataEnabled field of the base class and returns this for chaining.
     */
    public EmuHotFragment setFlag(boolean flag) {
        this.dataEnabled = flag;
        return this;
    }

    @Override
    protected void loadPage(XRecyclerView recyclerView, LoadInfo info) {
        initHeader();
        loadData();
    }

    public EmuHotFragment setAction(int action) {
        Logger.debug(TAG + "***setAction action=" + action);
        this.action = action;
        return this;
    }

    /**
     * Plain holder for header views. ButterKnife fills its fields through the generated binding
     * when the holder is constructed.
     */
    public static class HeaderView {
        @BindView(R.id.iv_bottom_ad)
        ImageView ivBottomAd;
        @BindView(R.id.iv_top_ad)
        ImageView ivTopAd;
        @BindView(R.id.rv_emu_recommend)
        RecyclerView lvEmuRecommend;
        @BindView(R.id.rv_emu_hot)
        RecyclerView rvEmuHot;
        @BindView(R.id.tv_emu_hot_title)
        TextView tvEmuHotTitle;
        @BindView(R.id.tv_emu_tips)
        TextView tvEmuTips;
        @BindView(R.id.tv_hot_game_title)
        TextView tvHotGameTitle;
        @BindView(R.id.v_line_one)
        View vLineOne;
        @BindView(R.id.v_line_tips)
        View vLineTips;
        @BindView(R.id.v_line_two)
        View vLineTwo;
        @BindView(R.id.view_separate)
        View viewSeparate;
        @BindView(R.id.view_separate_two)
        View viewSeparateTwo;

        public HeaderView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
