/*
 * Builds a home screen: a pull-to-refresh list whose header shows an image banner, a tab radio
 * group and a horizontal app list, under a title bar that fades in as the banner scrolls away.
 * onCreateView inflates the layout once, then initViews looks up and binds the views and sends the
 * banner request. initHeadView adds the header; when the user id is not "-1", loadAll then sends
 * the category, tab, top banner, home list and recommend requests. Each request is handed a
 * callback that holds this fragment, and the static showContent, showHeadList and
 * requestSearchResults helpers give such code a way into the private binders and loaders.
 * Lifecycle methods start and stop banner autoplay and release video players, and download status
 * events refresh the v_point view.
 */
package com.android.btgame.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.btgame.activity.TittleFragmentActivity;
import com.android.btgame.adapter.HomeContentAdapter;
import com.android.btgame.adapter.RecycleTextHorizontalAdapter;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.model.HomeIconInfo;
import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.net.BannerImageLoader;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.DeviceUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.LoadingDrawable;
import com.android.btgame.view.HomeIconBanner;
import com.android.btgame.view.TextBannerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;

public class HomeFragment extends BaseFragment implements OnBannerListener, View.OnClickListener {
    Unbinder unbinder;
    Activity activity;
    LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created in initHeadView. setupBanner, bindHeadList, loadRadioGroup and OnBannerClick read
     * its views, and onStart and onStop skip the banner while it is null.
     */
    ViewHolder holder;
    View headView;
    RadioButton radioButton;
    LinearLayout emptyLayout;
    @BindView(R.id.no_data)
    TextView noDataTv;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNoData;
    HomeIconBanner iconBanner;
    private int pageIndex = 1;
    HomeContentAdapter contentAdapter;
    @BindDimen(R.dimen.limitHeight)
    int limitHeight;
    @BindDimen(R.dimen.search_title_height)
    int searchTitleHeight;
    @BindColor(R.color.main_color_style)
    int main_color_style;
    ImageView floatImage;
    RelativeLayout floatLayout;
    ImageView floatClose;
    private View homeLine;
    @BindView(R.id.rv_home_content)
    XRecyclerView mRvHomeContent;
    @BindView(R.id.rl_home_title)
    RelativeLayout mRlSoftTitle;
    @BindView(R.id.home_textbannerview)
    TextBannerView textBannerView;
    @BindView(R.id.iv_home_down)
    ImageView mIvHomeDown;
    @BindView(R.id.v_point)
    TextView v_point;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.loading)
    FrameLayout loadView;
    /**
     * Banner entries stored by setupBanner, so that OnBannerClick can look up an entry by
     * bannerPosition.
     */
    private List<AppInfo> appInfos;
    private AppInfoDaoHelper daoHelper;
    /**
     * OnBannerClick uses this as the index of the entry to open, in place of the position argument
     * it receives.
     */
    int bannerPosition = 0;
    /**
     * Reset by splitIconPages, where groupStart is the start index of the page being cut and
     * groupCount is the number of full pages cut so far.
     */
    int iconPageIndex = 0;
    int groupStart = 0;
    int groupCount = 0;
    /**
     * Holds the header's views. Its constructor binds them through
     * HomeFragment$ViewHolder_ViewBinding, so every listed id must exist in the header layout.
     */
    static class ViewHolder {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.home_icon_banner)
        HomeIconBanner HomeIconBanner;
        @BindView(R.id.rg_home_head)
        RadioGroup HomeRadioGroup;
        @BindView(R.id.rv_home_head_content)
        RecyclerView mRvHomeHeadContent;
        @BindView(R.id.ll_home_three)
        LinearLayout mLLCheckHor;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Values of scrollMode. They choose how computeScrollOffset measures scroll distance; the two
     * SUM modes add up recorded item sizes and do not assume that all items are the same size.
     */
    private static final int SCROLL_MODE_LINEAR_VERTICAL = 0;
    private static final int SCROLL_MODE_LINEAR_HORIZONTAL = 1;
    private static final int SCROLL_MODE_GRID_VERTICAL = 2;
    private static final int SCROLL_MODE_GRID_HORIZONTAL = 3;
    private static final int SCROLL_MODE_HEIGHT_SUM = 4;
    private static final int SCROLL_MODE_WIDTH_SUM = 5;

    // 默认线性布局
    private int scrollMode = 0;
    /**
     * Size of the first visible item, left behind by each offset computation.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Last result of computeScrollOffset; it is returned unchanged when no mode branch matches.
     */
    private int scrollOffset;
    /**
     * Running sum used inside computeItemOffset. It is set back to 0 before that method returns,
     * so the next call starts from zero.
     */
    private int totalOffset;
    /**
     * Maps an item position to its measured height or width. Entries are added as items become the
     * first visible one, and computeItemOffset sums them.
     */
    private Map<Integer, Integer> itemSizes = new HashMap<>();

    /**
     * 监听线性布局 和网格布局的滚动距离
     */
    public int computeScrollOffset() {
        // Every branch needs the item at the first visible position to be laid out. The linear
        // branches also need linearLayoutManager, which bindContent sets.
        if (scrollMode == SCROLL_MODE_LINEAR_VERTICAL) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            View item = linearLayoutManager.findViewByPosition(position);
            // Assumes each item above has the same height as the first visible one: position 3,
            // height 200 and top -50 give 3*200+50 = 650.
            scrollOffset = position * item.getHeight() - item.getTop();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
        } else if (scrollMode == SCROLL_MODE_LINEAR_HORIZONTAL) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            View item = linearLayoutManager.findViewByPosition(position);
            // Right minus width is left, so this equals position*width - left: position 2, width
            // 100 and right 40 give 200-40+100 = 260.
            scrollOffset = position * item.getWidth() - item.getRight() + item.getWidth();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
        } else if (scrollMode == SCROLL_MODE_GRID_VERTICAL) {
            int spanCount = gridLayoutManager.getSpanCount();
            int position = gridLayoutManager.findFirstVisibleItemPosition();
            int line = position / spanCount;
            View item = gridLayoutManager.findViewByPosition(position);
            scrollOffset = line * item.getHeight() - item.getTop();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
        } else if (scrollMode == SCROLL_MODE_GRID_HORIZONTAL) {
            int spanCount = gridLayoutManager.getSpanCount();
            int position = gridLayoutManager.findFirstVisibleItemPosition();
            int line = position / spanCount;
            View item = gridLayoutManager.findViewByPosition(position);
            // Equal to line*width - left, measured from the item's right edge.
            scrollOffset = (line + 1) * item.getWidth() - item.getRight();
            itemWidth = item.getWidth();
            itemHeight = item.getHeight();
        } else if (scrollMode == SCROLL_MODE_HEIGHT_SUM | scrollMode == SCROLL_MODE_WIDTH_SUM) {
            // Here item sizes may differ, so the offset comes from the sizes recorded in
            // itemSizes.
            scrollOffset = computeItemOffset();
        }
        return scrollOffset;
    }

    /**
     * 计算每项偏移
     */
    public int computeItemOffset() {
        int itemSize;
        // Reads linearLayoutManager in both modes, so bindContent must already have set it.
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View item = linearLayoutManager.findViewByPosition(position);
        if (scrollMode == SCROLL_MODE_HEIGHT_SUM) {
            itemSize = item.getHeight();
        } else if (scrollMode == SCROLL_MODE_WIDTH_SUM) {
            itemSize = item.getWidth();
        } else {
            itemSize = 0;
        }
        // The first size seen for a position is kept; later calls for the same position do not
        // replace it.
        if (itemSizes.size() == 0) {
            itemSizes.put(position, itemSize);
        } else if (!itemSizes.containsKey(position)) {
            itemSizes.put(position, itemSize);
            Log.d("poi", "" + itemSizes);
        }
        int first;
        if (scrollMode == SCROLL_MODE_HEIGHT_SUM) {
            first = item.getTop();
        } else if (scrollMode == SCROLL_MODE_WIDTH_SUM) {
            first = item.getRight();
        } else {
            first = 0;
        }
        // Each position before the first visible one needs an entry. That holds when the list has
        // been scrolled past them from the top; a missing entry unboxes null and throws
        // NullPointerException.
        for (int i = 0; i < position; i++) {
            totalOffset += itemSizes.get(i);
        }
        int offset;
        if (scrollMode == SCROLL_MODE_HEIGHT_SUM) {
            // Sizes 100 and 120 for positions 0 and 1, with position 2 at top -30, give 220+30 =
            // 250.
            offset = totalOffset - first;
        } else if (scrollMode == SCROLL_MODE_WIDTH_SUM) {
            // Works like the linear horizontal case: the summed sizes minus the item's left edge.
            offset = totalOffset - first + itemSize;
        } else {
            offset = 0;
        }
        itemWidth = item.getWidth();
        itemHeight = item.getHeight();
        totalOffset = 0;
        return offset;
    }

    /**
     * 图标每页存放 10 个
     */
    final List<List<HomeIconInfo.HomeIconBean>> splitIconPages(List<HomeIconInfo.HomeIconBean> iconBeans) {
        iconPageIndex = 0;
        groupStart = 0;
        groupCount = 0;
        List<List<HomeIconInfo.HomeIconBean>> pages = new ArrayList<>();
        // The loop runs one past the last index, so i can reach the list size and close the final
        // partial page.
        for (int i = 0; i <= iconBeans.size(); i++) {
            if ((i % 10 == 0) && i != 0) {
                // Pages are subList views over iconBeans, not copies.
                List<HomeIconInfo.HomeIconBean> page = iconBeans.subList(groupStart, i);
                pages.add(page);
                groupStart = i;
                groupCount++;
            }
            if ((groupCount == iconBeans.size() / 10) && (i == iconBeans.size())) {
                List<HomeIconInfo.HomeIconBean> lastPage = iconBeans.subList(groupStart, i);
                // When the size is a multiple of ten, the tail is empty and skipped. For example,
                // 20 items give two pages; 23 give pages of 10, 10 and 3; an empty list gives
                // none.
                if (lastPage.size() != 0) {
                    pages.add(lastPage);
                }
            }
        }
        return pages;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup root, @Nullable Bundle savedInstanceState) {
        // A view inflated earlier is reused as it is, with its bound fields, header and listeners.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_game, root, false);
            initViews();
            initHeadView();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the views, requests and intents built later. initViews and initHeadView depend
        // on it, and onAttach runs before onCreateView.
        this.activity = activity;
    }

    @Override
    public void initViews() {
        // These lookups fill fields before ButterKnife.bind runs below, which then reassigns the
        // @BindView fields from the same rootView.
        homeLine = rootView.findViewById(R.id.home_line);
        floatImage = (ImageView) rootView.findViewById(R.id.iv_img_float);
        floatLayout = (RelativeLayout) rootView.findViewById(R.id.rl_float);
        floatClose = (ImageView) rootView.findViewById(R.id.iv_float_close);
        floatClose.setOnClickListener(new FloatCloseClickListener(this));
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        mProgressBar.setIndeterminateDrawable(new LoadingDrawable(activity));
        noDataTv = (TextView) rootView.findViewById(R.id.no_data);
        mLlNoData = (LinearLayout) rootView.findViewById(R.id.ll_nodata);
        noDataTv.setOnClickListener(this);
        loadView = (FrameLayout) rootView.findViewById(R.id.loading);
        // Binds the @BindView, @BindDimen and @BindColor fields through HomeFragment_ViewBinding;
        // mRvHomeContent, textBannerView and mIvHomeDown must not be used before this line.
        unbinder = ButterKnife.bind(this, rootView);
        // Registers onEvent to receive AppStatusEvent posts.
        BusHelper.register(this);
        daoHelper = new AppInfoDaoHelper();
        // The list gets two scroll listeners: HomeScrollListener fades the title bar, and
        // ContentScrollListener is given this fragment.
        mRvHomeContent.addOnScrollListener(new HomeScrollListener());
        textBannerView.setItemOnClickListener(new TextBannerItemClickListener(this));
        mIvHomeDown.setOnClickListener(this);
        mRvHomeContent.setRefreshProgressStyle(21);
        // Pull-to-refresh is handled by HomeLoadingListener; loading more at the bottom is turned
        // off.
        mRvHomeContent.setPullRefreshEnabled(true);
        mRvHomeContent.setLoadingMoreEnabled(false);
        mRvHomeContent.addOnScrollListener(new ContentScrollListener(this));
        mRvHomeContent.setLoadingListener(new HomeLoadingListener(this));

        // The banner request goes out here, before initHeadView creates the holder that
        // setupBanner writes to.
        loadBannerData();

    }

    @Override
    public void initHeadView() {

        // The header is inflated without a parent and then handed to the list as a header view.
        headView = View.inflate(activity, R.layout.fragment_home_head, null);
        holder = new ViewHolder(headView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empt);
        rootView.findViewById(R.id.btn_grab_moppet).setOnClickListener(new GrabMoppetClickListener(this));
        mRvHomeContent.addHeaderView(headView);
        // Must follow the ViewHolder creation: loadAll calls loadRadioGroup, which clears holder's
        // radio group straight away.
        refreshLoginState();

    }


    private void bindContent(ModelInfo modelInfo) {
        // Each call replaces the layout manager with a new vertical one; computeScrollOffset reads
        // this field.
        linearLayoutManager = new LinearLayoutManager(activity.getApplication());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvHomeContent.setLayoutManager(linearLayoutManager);
        mRvHomeContent.setItemViewCacheSize(50);
        // The adapter is built on the first call and refilled with setData afterwards, so the list
        // keeps the same adapter instance.
        if (contentAdapter == null) {
            contentAdapter = new HomeContentAdapter(activity, modelInfo.getData());
            mRvHomeContent.setAdapter(contentAdapter);
        } else {
            contentAdapter.setData(modelInfo.getData());
        }
    }

    private void bindHeadList(List<AppInfo> apps, String name) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvHomeHeadContent.setLayoutManager(manager);

        ListUtil.prepareAppList(apps);
        // Each call builds a new adapter and registers it on the event bus before attaching it.
        RecycleTextHorizontalAdapter recycleTextHorizontalAdapter = new RecycleTextHorizontalAdapter(apps, activity);
        recycleTextHorizontalAdapter.setDownloadKey("1");
        recycleTextHorizontalAdapter.setMid(name);
        recycleTextHorizontalAdapter.setPosition(103);
        BusHelper.register(recycleTextHorizontalAdapter);
        holder.mRvHomeHeadContent.setAdapter(recycleTextHorizontalAdapter);
        holder.mRvHomeHeadContent.setItemViewCacheSize(50);

    }

    private void refreshLoginState() {
        // A user id of "-1" shows the empty layout and sends no requests; any other id hides that
        // layout and loads every section.
        if (!DeviceUtil.getUserId().equals("-1")) {
            emptyLayout.setVisibility(View.GONE);
            loadAll();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取首页 bannerView数据
     */
    private void loadBannerData() {
        // BannerDataCallback is handed this fragment so that it can act on the response.
        ApiClient.getInstance(activity).requestBannerData(new BannerDataCallback(this));
    }

    /**
     * 初始化广告 Banner
     */
    final void setupBanner(List<AppInfo> bannerList) {
        this.appInfos = bannerList;
        holder.banner.setImageLoader(new BannerImageLoader());
        holder.banner.setImages(bannerList);
        holder.banner.setBannerAnimation(Transformer.Default);
        holder.banner.isAutoPlay(true);
        holder.banner.setOnBannerListener(this);
        // Autoplay moves on every 3000 ms, and five off-screen pages are kept.
        holder.banner.setDelayTime(3000);
        holder.banner.setOffscreenPageLimit(5);
        holder.banner.setIndicatorGravity(BannerConfig.CENTER);
        holder.banner.setOnPageChangeListener(new BannerPageChangeListener(this));
        // start is called after all settings are applied, so the banner uses them.
        holder.banner.start();
    }

    /**
     * 首页分类目录
     */
    private void loadCategories() {
        ApiClient.getInstance(activity).requestModelList(new CategoryCallback(this), "6", null);
    }

    /**
     * 首页下面滚动 tab
     */
    private void loadRadioGroup() {
        // Old tab buttons are removed before the request, so a reload does not stack them on top
        // of the old ones.
        holder.HomeRadioGroup.removeAllViews();
        ApiClient.getInstance(activity).requestModelList(new RadioGroupCallback(this), "11", "");
    }

    private void onIconsLoaded(List<HomeIconInfo.HomeIconBean> modelInfo) {

    }

    /**
     * 加载首页列表
     */
    private void loadHomeList() {
        // Puts the list, progress bar, no-data layout and loading frame into load state 17 before
        // the request is sent.
        GameUtils.updateRecyclerLoadState(17, mRvHomeContent, mProgressBar, mLlNoData, loadView);
        ApiClient.getInstance(activity).requestHomeList(new HomeListCallback(this), "1");
    }

    /**
     * 加载 精选专区
     */
    private void loadRecommendList() {
        ApiClient.getInstance(activity).requestRecommendList(new RecommendCallback(this));
    }

    private void loadSearchResults(String pageIndex, String type) {
        ApiClient.getInstance(activity).requestSearchResults(new SearchResultCallback(this, type), pageIndex, type);
    }

    /**
     * 同时加载所有数据
     */
    final void loadAll() {
        // Sends five requests back to back. None of them waits for another, and each callback is
        // handed this fragment.
        loadCategories();
        loadRadioGroup();
        loadTopBanner();
        loadHomeList();
        loadRecommendList();
    }

    /**
     * 顶部 Banner
     */
    private void loadTopBanner() {
        ApiClient.getInstance(activity).requestTopBanner(new TopBannerCallback(this));
    }

    /**
     * These static entry points pass straight through to private loaders and binders, for code
     * that holds the fragment.
     */
    static void requestSearchResults(HomeFragment fragment, String pageIndex, String type) {
        fragment.loadSearchResults(pageIndex, type);
    }

    /**
     * The raw List is passed on unchecked as a List<AppInfo>.
     */
    static void showHeadList(HomeFragment fragment, List apps, String name) {
        fragment.bindHeadList(apps, name);
    }

    static void showContent(HomeFragment fragment, ModelInfo modelInfo) {
        fragment.bindContent(modelInfo);
    }

    @Override
    public void OnBannerClick(int position) {
        // Uses bannerPosition, not the position argument. The size check keeps the lookup in
        // range.
        if (holder.banner != null && appInfos.size() > bannerPosition) {
            GameUtils.handleActionType(appInfos.get(bannerPosition), activity, "101", appInfos.get(bannerPosition).getActionvalue(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        // Runs on the main thread. Events whose app status is 3 leave the point unchanged.
        if (v_point != null && event.getAppInfo().getAppStatus() != 3) {
            ContextUtil.updateDownloadPoint(v_point);
        }
    }

    @Override
    protected void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            ContextUtil.updateDownloadPoint(v_point);
        } else {
            // Any exception thrown while checking the player is ignored, so hiding the fragment
            // still goes ahead.
            try {
                Jzvd jzvd = (JzvdStd) rootView.findViewById(R.id.video_player);
                // All players are released only when this fragment's player holds the current
                // player's URL and that player is not full screen, so a full-screen video keeps
                // playing.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            } catch (Exception e) {

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_down:
                // Opens TittleFragmentActivity with the download_manager string as its title and
                // "download_fragment" as its tag.
                Intent intent = new Intent(activity, TittleFragmentActivity.class);
                intent.putExtra("title", ContextUtil.getContext().getString(R.string.download_manager));
                intent.putExtra("tag", "download_fragment");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case R.id.no_data:
                // The no-data text acts as a retry: it resets the load state and sends every
                // request again.
                GameUtils.updateRecyclerLoadState(17, mRvHomeContent, mProgressBar, mLlNoData, loadView);
                loadAll();
                break;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video whenever the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The holder check lets start and stop run safely while the header does not exist yet.
        if(holder!=null)
        {
            holder.banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(holder!=null){
            holder.banner.stopAutoPlay();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initViews never ran. The bound views belong to the kept rootView,
        // so they are let go with the fragment rather than with its view.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * 根据头部 banner 位置改变标题栏透明度
     */
    class HomeScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Bottom edge of the banner in the list's coordinates: the header's y plus the banner
            // height. It shrinks as the header scrolls up.
            int bannerBottom = (int) (headView.getY() + headView.findViewById(R.id.banner).getHeight());
            // With less than 255 px of banner left, the title bar, text banner and line become
            // fully opaque and the dark icon is shown.
            if (bannerBottom < 255) {
                // mutate gives the view its own drawable state, so changing the alpha does not
                // affect other users of the same drawable.
                mRlSoftTitle.getBackground().mutate().setAlpha(255);
                textBannerView.getBackground().mutate().setAlpha(255);
                homeLine.getBackground().mutate().setAlpha(255);
                mIvHomeDown.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            } else {
                // A bottom edge past the banner height means the header sits below its resting
                // place, for example during a pull, and nothing changes.
                if (bannerBottom > headView.findViewById(R.id.banner).getHeight()) {
                    return;
                }
                homeLine.getBackground().mutate().setAlpha(0);
                // The title bar fades in from clear, with the banner at rest, to opaque where 255 px
                // of the banner remain.
                int bannerHeight = headView.findViewById(R.id.banner).getHeight();
                mRlSoftTitle.getBackground().mutate()
                        .setAlpha(bannerBottom != bannerHeight ? 255 * (bannerHeight - bannerBottom) / (bannerHeight - 255) : 0);
                // At rest, the text banner is about half transparent and the white icon is shown.
                if (bannerBottom == headView.findViewById(R.id.banner).getHeight()) {
                    textBannerView.getBackground().mutate().setAlpha(125);
                    mIvHomeDown.setImageDrawable(getResources().getDrawable(R.drawable.icon_down_white));
                }
            }
        }
    }
}
