/*
 * Drives the home page list: each ModelBean in modelBeans becomes one row, and its actiontype
 * serves as the RecyclerView view type, choosing both the layout inflated in onCreateViewHolder
 * and the holder cast in onBindViewHolder. Binding a row sets its title and calls requestContent,
 * which asks ApiClient for that module's content and hands the holder to a HomeContentCallback.
 * The bind methods fill a holder's nested RecyclerView from a list of AppInfo or HomeLabelBean,
 * building a fresh child adapter each time and registering it with BusHelper. Label paging keeps
 * its state in fields of this adapter.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.HomeLabelBean;
import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.DensityUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.GridSpacingItemDecoration;
import com.android.btgame.view.HomeCustBanner;
import com.android.btgame.view.HomeSpecialBanner;
import com.android.btgame.view.HomeVideoBanner;
import com.android.btgame.view.SpacesItemDecoration;
import com.oem.zhyxt.R;

import app.event.bus.core.BusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页适配器
 */

public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's own list, kept by reference, so setData's clear and addAll change the caller's
     * list as well.
     */
    private List<ModelInfo.ModelBean> modelBeans;
    Activity activity;

    /**
     * Each of these holds only the child adapter made by the most recent matching bind call;
     * binding another row of the same kind replaces it.
     */
    HomeItemLableAdapter labelAdapter;
    RecycleViewHorizontalAdapter horizontalAdapter;
    RecycleViewVerticalAdapter verticalAdapter;
    RecycleNewViewHorizontalAdapter newHorizontalAdapter;


    /**
     * Label paging state is shared by all label rows and reset at the start of every bindLabelList
     * call, so it reflects only the last label row bound.
     */
    int labelIndex = 0;

    /**
     * labelStart is where the page being collected begins and labelPageCount counts the full
     * six-label pages built so far; both are used only while bindLabelList splits its list.
     */
    int labelStart = 0;
    int labelPageCount = 0;

    /**
     * Each page is a subList view of the list given to bindLabelList, not a copy of it.
     */
    List<List<HomeLabelBean>> labelPages;

    Bitmap bitmap;

    LinearLayout headerLayout;

    /**
     * Both handlers are created by field initialisers, before the constructor body runs, and each
     * is given this adapter.
     */
    Handler loadHandler = new BackgroundHandler(this);

    Handler refreshHandler = new HomeContentHandler(this);


    /**
     * Stores both arguments without checks; a null list makes getItemCount throw
     * NullPointerException.
     */
    public HomeContentAdapter(Activity activity, List<ModelInfo.ModelBean> modelBeans) {
        this.activity = activity;
        this.modelBeans = modelBeans;
    }


    /**
     * Returns the row's actiontype, for example 6 for a label row, so onCreateViewHolder and
     * onBindViewHolder switch on the same number. With an empty list getItemCount is 0, so
     * RecyclerView does not reach the super call, which returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (modelBeans.size() > 0) {
            return modelBeans.get(position).getActiontype();
        }
        return super.getItemViewType(position);
    }


    /**
     * Width fills the parent and height wraps content; a new object is made per call because one
     * LayoutParams instance should not be shared between views.
     */
    private static LinearLayout.LayoutParams createLayoutParams(Activity activity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return params;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View.inflate gets no parent, so the inflated root carries no layout params from its XML;
        // holders that call createLayoutParams restore full width. Types 1 and 2 share one layout
        // and holder, and any unlisted type also gets a HorViewHolder, though onBindViewHolder has
        // no case for it and leaves such a row unfilled.
        switch (viewType) {
            //横向标题在上，下面滚动列表
            case 1:
                View view1 = View.inflate(activity, R.layout.item_home_horizontal, null);
                return new HorViewHolder(view1, activity);
            case 2:
                View view2 = View.inflate(activity, R.layout.item_home_horizontal, null);
                return new HorViewHolder(view2, activity);
            case 3:
                View view3 = View.inflate(activity, R.layout.home_item_custbanner, null);
                return new ImgViewHolder(view3, activity);
            //专题
            case 4:
                View view4 = View.inflate(activity, R.layout.item_home_special, null);
                return new BannerViewHolder(view4, activity);
            case 5:
                View view5 = View.inflate(activity, R.layout.home_item_adver, null);
                return new AdverViewHolder(view5, activity);
            //标签
            case 6:
                View view6 = View.inflate(activity, R.layout.home_item_lable, null);
                return new LableViewHolder(view6, activity);
            case 7:
                View view7 = View.inflate(activity, R.layout.home_item_video_banner, null);
                return new VideoViewHolder(view7, activity);
            case 8:
                View view8 = View.inflate(activity, R.layout.home_item_new_horr, null);
                return new NewHorViewHolder(view8, activity);
            case 9:
                View view9 = View.inflate(activity, R.layout.item_home_new_img, null);
                // NewImgViewHolder takes no Activity and builds its own params.
                return new NewImgViewHolder(view9);
            //横向标题在上，下面滚动列表
            default:
                View view = View.inflate(activity, R.layout.item_home_horizontal, null);
                return new HorViewHolder(view, activity);
        }

    }

    @Override
    public int getItemCount() {
        return modelBeans.size();
    }


    /**
     * 刷新数据
     */
    public void setData(List<ModelInfo.ModelBean> list) {
        // Clears first and then copies list in; if list is this adapter's own modelBeans, the
        // clear empties it and the adapter ends with no rows. notifyDataSetChanged rebinds the
        // visible rows, and each rebind of a type 1 to 9 row issues a new content request.
        modelBeans.clear();
        modelBeans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * 发起网络请求
     */
    final private void requestContent(final String moudleType, String moduleId, final String moduleName, final String isShowTitle, final RecyclerView.ViewHolder holder) {
        // The request is keyed only by module type and id; the title flag, module name and holder
        // go to the HomeContentCallback passed in.
        ApiClient.getInstance(activity)
                .requestModelContent(new HomeContentCallback(this, moudleType, holder, isShowTitle, moduleId, moduleName), moudleType, moduleId);
    }


    /**
     * Only the exact string "1" shows the title bar; any other value hides it with GONE so it
     * takes no space, and a null flag throws NullPointerException.
     */
    void setModeTitle(LinearLayout linearLayout, String isShowTitle) {
        //显示或隐藏标题
        if (isShowTitle.equals("1")) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the more button only for "1". Module type "4", the special rows built as
     * BannerViewHolder, gets a SubjectFragmentClickListener that also receives the type; every
     * other type gets a ModelListClickListener. Each call replaces the earlier listener, which
     * matters when a recycled holder is rebound for another module.
     */
    void setMoreClick(TextView view, String isShowMore, String moudleType, String moduleId, String moduleName) {
        if (isShowMore.equals("1")) {
            //显示更多
            view.setVisibility(View.VISIBLE);
            if (!moudleType.equals("4")) {
                //点击更多
                view.setOnClickListener(new ModelListClickListener(this, moduleId, moduleName));
            } else {
                view.setOnClickListener(new SubjectFragmentClickListener(this, moduleId, moduleName, moudleType));
            }
        } else {
            //隐藏更多
            view.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each cast matches the holder onCreateViewHolder made for the same actiontype, since
        // getItemViewType returned that value. Every case passes actiontype and id as strings, so
        // actiontype 4 with id 12 gives "4" and "12"; types outside 1 to 9 hit no case and the
        // holder keeps what it showed before.
        switch (modelBeans.get(position).getActiontype()) {
            //横向标题在上，下面滚动列表
            case 1:
                ((HorViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            //横向标题在上，下面滚动列表
            case 2:
                ((HorViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            //自定义布局
            case 3:
                ((ImgViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 4:
                ((BannerViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            //广告banner
            case 5:
                // Ad rows have no title view, so only the request is made.
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 6:
                ((LableViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 7:
                ((VideoViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 8:
                ((NewHorViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 9:
                ((NewImgViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                requestContent(modelBeans.get(position).getActiontype() + "", modelBeans.get(position).getId() + "", modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
        }

    }


    /**
     * 处理新的水平列表的方法
     */
    void bindNewHorList(final List<AppInfo> appInfoList, NewHorViewHolder viewHolder, String title) {
        // A new layout manager and child adapter are set on every call, so a recycled holder stops
        // showing the previous row's list.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.mRvHomeContent.setLayoutManager(manager);
        ListUtil.prepareAppList(appInfoList);
        newHorizontalAdapter = new RecycleNewViewHorizontalAdapter(appInfoList, activity);
        // The key "8" equals this row's view type, and bindNewImgList uses "9".
        newHorizontalAdapter.setDownloadKey("8");
        newHorizontalAdapter.setMid(title);
        newHorizontalAdapter.setPosition(100);
        BusHelper.register(newHorizontalAdapter);
        viewHolder.mRvHomeContent.setAdapter(newHorizontalAdapter);
        // Item decorations accumulate, so without this check each rebind of a recycled holder
        // would add one more spacing decoration.
        if (viewHolder.mRvHomeContent.getItemDecorationCount() == 0) {
            viewHolder.mRvHomeContent.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 5.0F)));
        }
    }

    /**
     * 处理新增加的图片列表的方法
     */
    void bindNewImgList(final List<AppInfo> appInfoList, NewImgViewHolder viewHolder, String title) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.mRvNewImg.setLayoutManager(manager);
        ListUtil.prepareAppList(appInfoList);
        RecycleImgHorizontalAdapter recycleImgHorizontalAdapter = new RecycleImgHorizontalAdapter(appInfoList, activity);
        recycleImgHorizontalAdapter.setDownloadKey("9");
        recycleImgHorizontalAdapter.setMid(title);
        // Position 200 differs from the 100 used in bindNewHorList, and download key "9" is this
        // row's view type.
        recycleImgHorizontalAdapter.setPosition(200);
        BusHelper.register(recycleImgHorizontalAdapter);
        viewHolder.mRvNewImg.setAdapter(recycleImgHorizontalAdapter);
        if (viewHolder.mRvNewImg.getItemDecorationCount() == 0) {
            viewHolder.mRvNewImg.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 5.0F)));
        }
    }


    /**
     * 处理垂直列表的方法
     */

    final void bindVerticalList(final List<AppInfo> appInfoList, HorViewHolder viewHolder, String title) {

        // The layout manager gets the Application as context, while the horizontal lists use the
        // Activity.
        LinearLayoutManager manager = new LinearLayoutManager(activity.getApplication());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.mRvHomeContent.setLayoutManager(manager);
        ListUtil.prepareAppList(appInfoList);
        verticalAdapter = new RecycleViewVerticalAdapter(appInfoList, activity);
        verticalAdapter.setTag("2");
        verticalAdapter.setChannelIndex(100);
        verticalAdapter.setMid(title);
        BusHelper.register(verticalAdapter);
        // No item decoration is added here, so vertical items get none of the spacing the
        // horizontal lists add.
        viewHolder.mRvHomeContent.setAdapter(verticalAdapter);
    }

    /**
     * 处理水平列表的方法
     */
    void bindHorList(final List<AppInfo> appInfoList, HorViewHolder viewHolder, String title) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.mRvHomeContent.setLayoutManager(manager);

        ListUtil.prepareAppList(appInfoList);
        horizontalAdapter = new RecycleViewHorizontalAdapter(appInfoList, activity);
        // Tag "1" here and "2" in bindVerticalList tell the two child adapter kinds apart.
        horizontalAdapter.setTag("1");
        horizontalAdapter.setMid(title);
        horizontalAdapter.setChannelIndex(100);
        BusHelper.register(horizontalAdapter);
        viewHolder.mRvHomeContent.setAdapter(horizontalAdapter);
        if (viewHolder.mRvHomeContent.getItemDecorationCount() == 0) {
            viewHolder.mRvHomeContent.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 5.0F)));
        }
    }


    /**
     * 设置标签的方法
     */
    void bindLabelList(final List<HomeLabelBean> homeLabelBeanList, LableViewHolder viewHolder, String moduleName) {
        // Paging state is reset so pages from an earlier label row are not mixed into this one.
        labelIndex = 0;
        labelStart = 0;
        labelPageCount = 0;
        labelPages = new ArrayList<>();
        // Six labels fill one page, so the more button shows only from seven labels up, when a
        // second page exists.
        if (homeLabelBeanList.size() < 7) {
            viewHolder.mTvMore.setVisibility(View.GONE);
        } else {
            viewHolder.mTvMore.setVisibility(View.VISIBLE);
        }

        //分页显示标签，每页6个
        for (int i = 0; i <= homeLabelBeanList.size(); i++) {
            //分页
            if (i % 6 == 0 && i != 0) {
                // At each nonzero multiple of six, the labels since labelStart become a page; with
                // 14 labels, [0,6) is added at i=6 and [6,12) at i=12, leaving labelPageCount at
                // 2.
                labelPages.add(homeLabelBeanList.subList(labelStart, i));
                labelStart = i;
                labelPageCount++;
            }

            // The loop runs up to i equal to size, so this tail check fires once at the end, where
            // labelPageCount always equals size/6. With 14 labels the tail [12,14) becomes a third
            // page of two; with 12 labels the tail [12,12) is empty and skipped, so no blank page
            // is added.
            if (labelPageCount == homeLabelBeanList.size() / 6 && i == homeLabelBeanList.size()) {
                if (homeLabelBeanList.subList(labelStart, i).size() != 0) {
                    labelPages.add(homeLabelBeanList.subList(labelStart, i));
                }
            }
        }

        // Three columns, so a full page of six labels shows as two rows.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        viewHolder.mRvLable.setLayoutManager(manager);
        // Checked for the same reason as the spacing guards above: a recycled holder would
        // otherwise stack another decoration on each bind.
        if (viewHolder.mRvLable.getItemDecorationCount() == 0) {
            viewHolder.mRvLable.addItemDecoration(new GridSpacingItemDecoration(3, 25, false));
        }
        // A new label adapter replaces labelAdapter on every call.
        labelAdapter = new HomeItemLableAdapter(activity, moduleName, 100);
        // Only the first page is shown at first, and the more button goes on to the next. An empty
        // label list produces no pages, so this get throws IndexOutOfBoundsException.
        labelAdapter.setData(labelPages.get(labelIndex++));
        viewHolder.mRvLable.setAdapter(labelAdapter);
        // The listener receives this adapter, whose labelPages now hold this row's pages and whose
        // labelIndex is 1 after the first page was taken.
        viewHolder.mTvMore.setOnClickListener(new HomeContentNextClickListener(this));
    }

    //水平ViewHolder
    public static class HorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.rv_home_content)
        RecyclerView mRvHomeContent;
        @BindView(R.id.mode_title)
        LinearLayout mLlModeTitle;

        public HorViewHolder(View view, Activity activity) {
            super(view);
            view.setLayoutParams(createLayoutParams(activity));
            ButterKnife.bind(this, view);
        }
    }

    //水平ViewHolder
    public static class NewHorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_home_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.mode_title)
        LinearLayout mLlModeTitle;

        /**
         * Found under home_item_hor rather than rv_home_content, so this layout must use that id.
         */
        @BindView(R.id.home_item_hor)
        RecyclerView mRvHomeContent;

        @BindView(R.id.hone_item_new_horr)
        LinearLayout mLlBg;

        /**
         * No layout params are set here, so the view keeps none from View.inflate and RecyclerView
         * falls back to its layout manager's defaults.
         */
        public NewHorViewHolder(View view, Activity activity) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //专题
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.tv_item_home_title)
        TextView mTvHomeTitle;
        @BindView(R.id.mode_title)
        LinearLayout mLlModeTitle;
        @BindView(R.id.homespecial)
        HomeSpecialBanner homeSpecialBanner;

        /**
         * As in NewHorViewHolder, no params are set before binding.
         */
        public BannerViewHolder(View view, Activity activity) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //自定义图片布局
    public static class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.homecustbanner)
        HomeCustBanner mCustBanner;
        @BindView(R.id.mode_title)
        LinearLayout mLlModeTitle;

        public ImgViewHolder(View view, Activity activity) {
            super(view);
            view.setLayoutParams(createLayoutParams(activity));
            ButterKnife.bind(this, view);
        }
    }


    //广告位图片
    public static class AdverViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only bound view; onBindViewHolder sets no title for type 5 rows.
         */
        @BindView(R.id.iv_home_item_adver)
        ImageView mIvAdver;

        public AdverViewHolder(View view, Activity activity) {
            super(view);
            view.setLayoutParams(createLayoutParams(activity));
            ButterKnife.bind(this, view);
        }
    }

    //网格标签
    public static class LableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_home_title)
        TextView mTvHomeTitle;
        /**
         * Named mTvMore here, while the other holders call the same button mTvHomeMore.
         */
        @BindView(R.id.icon_more)
        TextView mTvMore;
        @BindView(R.id.rv_home_item_label)
        RecyclerView mRvLable;
        /**
         * This holder's title bar uses mode_title_lable, not mode_title as the other holders do.
         */
        @BindView(R.id.mode_title_lable)
        LinearLayout mLlModeTitle;

        public LableViewHolder(View view, Activity activity) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for type 7 rows, with a HomeVideoBanner below the usual title bar.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_home_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.homevideobanner)
        HomeVideoBanner mVideoBanner;
        @BindView(R.id.mode_title)
        LinearLayout mLlModeTitle;

        public VideoViewHolder(View view, Activity activity) {
            super(view);
            view.setLayoutParams(createLayoutParams(activity));
            ButterKnife.bind(this, view);
        }
    }


    //新增图片列表的ViewHolder
    public static class NewImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_home_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.mode_title)
        LinearLayout mLlModeTitle;

        @BindView(R.id.home_item_new_img)
        RecyclerView mRvNewImg;

        /**
         * Same MATCH_PARENT by WRAP_CONTENT params that createLayoutParams returns, built inline.
         */
        public NewImgViewHolder(View view) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }


}
