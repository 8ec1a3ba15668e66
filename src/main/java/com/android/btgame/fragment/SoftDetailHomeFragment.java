/*
 * Builds the detail home tab: an expandable HTML summary, a screenshot strip, and two grids paged
 * four items at a time. onCreateView inflates once, binds the @BindView fields and runs initViews,
 * which finds the views and requests a model list through ApiClient. onStart registers this
 * fragment with the activity as three listeners. onBriefChanged parses brief.list into appInfo for
 * the summary and screenshots, onListLoaded fills the first grid, and onBrief fills the second
 * grid from brief.changshang. Each grid's toggle steps through its pages and wraps back to the
 * first.
 */
package com.android.btgame.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.adapter.HomeHotGridViewAdapter;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.AppBrief;
import com.android.btgame.model.ScreenShot;
import com.android.btgame.net.ApiClient;
import com.android.btgame.view.AppDetailHorizontalScrollView;
import com.oem.zhyxt.R;

import java.util.Arrays;
import java.util.List;

public class SoftDetailHomeFragment extends BaseFragment implements View.OnClickListener,
        SoftDetailActivity.AppBriefListener, SoftDetailActivity.AppListCallback, SoftDetailActivity.AppBriefCallback {
    /**
     * Parsed from brief.changshang in applySameFirmList and sliced page by page in
     * showSameFirmPage.
     */
    private List<AppInfo> sameFirmList;

    private AppDetailHorizontalScrollView horizontalScroll;//底部滑动图片
    private HomeHotGridViewAdapter peopleAdapter;
    private HomeHotGridViewAdapter sameFirmAdapter;
    private ScreenShot screenShot;
    private GridView peopleGrid;
    private GridView sameFirmGrid;
    Unbinder unbinder;
    private View rootView;
    private LinearLayout peopleToggle;
    private LinearLayout sameFirmToggle;
    private TextView summaryFull;
    private TextView summaryShort;
    private long timestamp;
    private AppInfo appInfo;
    private ImageView peopleChangeIcon;
    @BindView(R.id.ll_people_favorite)
    LinearLayout llPeopleFavorite;
    @BindView(R.id.ll_same_firm_game)
    LinearLayout llSameFirmGame;

    private ImageView sameFirmChangeIcon;
    @BindView(R.id.iv_detail_one)
    ImageView mIvDetailOne;
    @BindView(R.id.iv_detail_two)
    ImageView mIvDetailTwo;

    private Animation changeAnim;
    /**
     * Page count rounded up from the list size. It is set only when the list is non-empty.
     */
    private int peoplePageCount;
    private int sameFirmPageCount;

    Activity activity;
    private ImageView openCloseIcon;
    private AppBrief brief;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.v_line_two)
    View vLineTwo;
    private String[] imageUrls;
    private int count;
    private List<AppInfo> peopleList;

    /**
     * Parses brief.list into appInfo. sourceKey prefers the source URL and falls back to the id,
     * so an empty URL with id "42" gives "42". The summary and screenshots appear only when one of
     * the two is non-empty.
     */
    private void applyBrief(AppBrief brief) {
        appInfo = JsonUtil.parseObject(brief.list, AppInfo.class);
        if (appInfo != null) {
            sourceKey = !TextUtils.isEmpty(appInfo.getSourceurl()) ?
                    appInfo.getSourceurl() : appInfo.getId();
            if (!TextUtils.isEmpty(sourceKey)) {
                showSummary();
                showScreenshots();
            }
        }
    }

    private void loadHotGames() {
        // The response is handled by HomeDataCallback, which holds this fragment.
        ApiClient.getInstance(activity).requestModelList(new HomeDataCallback(this), "500", "");
    }

    private void applyPeopleList(List<AppInfo> peopleList) {
        this.peopleList = peopleList;
        // The page toggle appears only when there are more items than one page holds: 5 items show
        // it, 4 hide it.
        if (this.peopleList != null && this.peopleList.size() > pageSize) {
            peopleToggle.setVisibility(View.VISIBLE);
        } else {
            peopleToggle.setVisibility(View.GONE);
        }
        if (this.peopleList != null && this.peopleList.size() > 0) {
            int size = this.peopleList.size();
            // Rounds the page count up: 9 items give 2 full pages plus a partial one, so 3 pages,
            // while 8 items give exactly 2.
            peoplePageCount = (size % pageSize == 0) ? size / pageSize : size / pageSize + 1;
            // Shows whatever page peoplePage currently points at. It starts at 0 and is not reset
            // here.
            showPeoplePage();
        } else {
            // A null or empty list hides the whole section together with its divider.
            vLineOne.setVisibility(View.GONE);
            llPeopleFavorite.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBriefChanged(AppBrief brief) {
        this.brief = brief;
        applyBrief(this.brief);
    }

    public class ImageHolder {
        private ImageView image;
    }

    public void showScreenshots() {
        if (!TextUtils.isEmpty(appInfo.imgurl)) {
            horizontalScroll.setVisibility(View.VISIBLE);
            // Image URLs are joined by "@@@", so "a.jpg@@@b.jpg" yields two screenshots.
            imageUrls = appInfo.imgurl.split("@@@");
            horizontalScroll.setImageList(Arrays.asList(imageUrls));
        } else {
            horizontalScroll.setVisibility(View.GONE);
        }

    }

    /**
     * Zero-based current page of each grid, advanced by the toggles in onClick.
     */
    private int peoplePage = 0, sameFirmPage = 0;


    public void showPeoplePage() {
        // With 9 items, page 1 covers items 4 to 8, and page 2 starts at 8 with an end of 12 that
        // is clamped to 9, leaving one item.
        int start = peoplePage * pageSize;
        int end = (peoplePage + 1) * pageSize;
        // The clamp keeps the last, partial page inside the list bounds for subList.
        if (end >= peopleList.size()) {
            end = peopleList.size();
        }
        bindPeopleGrid(peopleList.subList(start, end));
    }

    public void showSameFirmPage() {
        int start = sameFirmPage * pageSize;
        int end = (sameFirmPage + 1) * pageSize;
        if (end >= sameFirmList.size()) {
            end = sameFirmList.size();
        }
        bindSameFirmGrid(sameFirmList.subList(start, end));
    }

    private boolean expanded = false;

    /**
     * Handles the summary toggle and the two grid page toggles. The arrow tracks expanded, and
     * showing the full text hides the short one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_open_close:
                if (expanded) {
                    summaryFull.setVisibility(View.GONE);
                    summaryShort.setVisibility(View.VISIBLE);
                    openCloseIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_open));
                    expanded = false;
                } else {
                    openCloseIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow_close));
                    summaryFull.setVisibility(View.VISIBLE);
                    summaryShort.setVisibility(View.GONE);
                    expanded = true;
                }
                break;

            case R.id.ll_change:
                peopleChangeIcon.startAnimation(changeAnim);
                // Wraps around after the last page: with 3 pages the grid shows 0, 1, 2 and then 0
                // again.
                if (peoplePage == peoplePageCount - 1) {
                    peoplePage = 0;
                } else {
                    peoplePage++;
                }
                showPeoplePage();
                break;
            case R.id.ll_change2:
                sameFirmChangeIcon.startAnimation(changeAnim);
                // Same wrap-around rule as the first grid, driven by sameFirmPageCount.
                if (sameFirmPage == sameFirmPageCount - 1) {
                    sameFirmPage = 0;
                } else {
                    sameFirmPage++;
                }
                showSameFirmPage();
                break;
        }
    }

    /**
     * Items per grid page. Both the toggle visibility and the page slicing depend on it.
     */
    private final int pageSize = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            appId = arguments.getString("appid");
        }
    }

    /**
     * Set in applyBrief. It stays empty until a brief with a source URL or id arrives.
     */
    private String sourceKey = "";

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First call only: ButterKnife fills the @BindView fields and initViews wires the rest.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_soft_detail_home_view, null);
            ButterKnife.bind(this, rootView);
            initViews(rootView);
        }
        // A view can have only one parent, so the cached view is detached before reuse.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds again on every call and keeps the latest Unbinder, which onDestroyView uses to
        // clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the @BindView fields stay null until the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((SoftDetailActivity) activity).setCallbacks(this, this, this);
    }

    private void initViews(View view) {
        peopleChangeIcon = (ImageView) rootView.findViewById(R.id.game_img_change);
        sameFirmChangeIcon = (ImageView) rootView.findViewById(R.id.game_img_change2);
        // One animation object is shared by both change icons.
        changeAnim = AnimationUtils.loadAnimation(peopleChangeIcon.getContext(), R.anim.game_change_img_anim);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        changeAnim.setInterpolator(interpolator);

        peopleToggle = (LinearLayout) rootView.findViewById(R.id.ll_change);
        sameFirmToggle = (LinearLayout) rootView.findViewById(R.id.ll_change2);
        peopleToggle.setOnClickListener(this);
        sameFirmToggle.setOnClickListener(this);

        openCloseIcon = (ImageView) rootView.findViewById(R.id.iv_open_close);
        summaryFull = (TextView) rootView.findViewById(R.id.summary_soft);
        summaryShort = (TextView) rootView.findViewById(R.id.soft_summary_short);

        horizontalScroll = (AppDetailHorizontalScrollView) rootView.findViewById(R.id.horizontal_layout);
        horizontalScroll.setNestedScrollingEnabled(false);
        peopleGrid = (GridView) rootView.findViewById(R.id.soft_detail_favorite);
        sameFirmGrid = (GridView) rootView.findViewById(R.id.soft_detail_favorite2);
        openCloseIcon.setOnClickListener(this);
        // The model list is requested once per inflation, because initViews runs only when
        // rootView was null.
        loadHotGames();


    }

    public void bindSameFirmGrid(List<AppInfo> sameFirmList) {
        // The first page creates and attaches the adapter, and later pages only swap its items.
        if (sameFirmAdapter == null) {
            sameFirmAdapter = new HomeHotGridViewAdapter(activity, sameFirmList, R.layout.detail_same_firm_gridview_item);
            sameFirmAdapter.setType(500);
            sameFirmAdapter.setKeyword("qt");
            sameFirmGrid.setAdapter(sameFirmAdapter);
        } else {
            sameFirmAdapter.updateItems(sameFirmList);
        }
    }

    public void bindPeopleGrid(List<AppInfo> subList) {
        if (peopleAdapter == null) {
            peopleAdapter = new HomeHotGridViewAdapter(activity, subList, R.layout.detail_same_firm_gridview_item);
            peopleAdapter.setType(500);
            peopleAdapter.setKeyword("tl");
            peopleGrid.setAdapter(peopleAdapter);
        } else {
            peopleAdapter.updateItems(subList);
        }
    }

    @Override
    public void onListLoaded(List<AppInfo> appInfos) {
        applyPeopleList(appInfos);
    }

    public void showSummary() {
        // A null summary leaves both text views unchanged. Otherwise both get the same
        // HTML-rendered text.
        if (appInfo.summary != null) {
            summaryFull.setText(Html.fromHtml(appInfo.summary));
            summaryShort.setText(Html.fromHtml(appInfo.summary));
        }
    }

    private void applySameFirmList() {
        sameFirmList = JsonUtil.parseList(brief.changshang, AppInfo.class);
        // Applies the same visibility and page rules as the first grid.
        if (this.sameFirmList != null && this.sameFirmList.size() > pageSize) {
            sameFirmToggle.setVisibility(View.VISIBLE);
        } else {
            sameFirmToggle.setVisibility(View.GONE);
        }
        if (this.sameFirmList != null && this.sameFirmList.size() > 0) {
            int size = this.sameFirmList.size();
            sameFirmPageCount = (size % pageSize == 0) ? size / pageSize : size / pageSize + 1;
            showSameFirmPage();
        } else {
            vLineTwo.setVisibility(View.GONE);
            llSameFirmGame.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBrief(AppBrief brief) {
        // Shares the brief field with onBriefChanged, so whichever call comes last sets it.
        this.brief = brief;
        applySameFirmList();
    }



    private String appId = "";
    private String sourceUrl = "";


    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }


}
