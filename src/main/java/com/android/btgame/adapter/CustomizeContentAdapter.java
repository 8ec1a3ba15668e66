/*
 * Renders a page as a vertical list of sections, and each ModelBean's action type (1 to 9) picks
 * the row layout and holder. Binding a row only sets its title and starts an ApiClient request for
 * that section's content. The request callback is built with the action type, id, title,
 * show-title flag and holder, the same arguments bindSection takes along with the returned
 * DataListBean. bindSection then fills the holder's nested list, banner, advert image or label
 * grid. Label paging counters, the latest type-8 background layout and two handlers are adapter
 * fields shared by every row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.bus.core.BusHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.common.ExecutorHolder.TaskExecutor;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.model.HomeLabelBean;
import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.DensityUtil;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.GridSpacingItemDecoration;
import com.android.btgame.view.HomeCustBanner;
import com.android.btgame.view.HomeSpecialBanner;
import com.android.btgame.view.HomeVideoBanner;
import com.android.btgame.view.SpacesItemDecoration;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class CustomizeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored without a copy, so refreshData clears and refills that same list
     * object.
     */
    private List<ModelInfo.ModelBean> modelBeans;
    /**
     * Serves as the context for inflation, ApiClient lookup, image loading and every nested
     * adapter.
     */
    Activity activity;
    String extra;
    /**
     * Adapter of the most recently bound label section; each bindLabelGrid call replaces it with a
     * new one.
     */
    HomeItemLableAdapter labelAdapter;
    /**
     * The label list cut into pages of six by bindLabelGrid. The entries are subList views of the
     * response list, so they reflect that list rather than holding copies.
     */
    List<List<HomeLabelBean>> labelPages;
    /**
     * Background layout of the most recently bound type-8 row. It is assigned just before the
     * thumbnail task is queued, and a later type-8 bind overwrites it.
     */
    LinearLayout bgLayout;
    Bitmap bitmap;
    /**
     * Page of labelPages that the label adapter shows; bindLabelGrid resets it to 0, so a label
     * section always opens on its first page.
     */
    int pageIndex = 0;
    /**
     * Start index of the page being cut in bindLabelGrid's loop; it advances by six after each
     * full page.
     */
    int subStart = 0;
    /**
     * Number of full six-label pages cut so far; compared with size / 6 to detect when only the
     * remainder is left.
     */
    int pageCount = 0;
    Handler mainHandler = new CustomizeContentBackgroundHandler(this);
    Handler loadHandler = new CustomizeContentHandler(this);

    /**
     * modelBeans must be non-null, since getItemCount reads its size directly.
     */
    public CustomizeContentAdapter(Activity activity, List<ModelInfo.ModelBean> modelBeans, String extra) {
        this.activity = activity;
        this.modelBeans = modelBeans;
        this.extra = extra;

    }

    //根据item布局类型返回不同item
    @Override
    public int getItemViewType(int position) {
        // The view type is the row's action type, so onCreateViewHolder and onBindViewHolder
        // switch on the same value. The super branch is reached only for an empty list, where
        // getItemCount is 0 and no position is requested.
        int type;
        if (modelBeans.size() > 0) {
            type = modelBeans.get(position).getActiontype();
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    //根据不同的item布局类型，显示不同的视图布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        // Types 1 and 2 share the horizontal layout and holder; at bind time the list is laid out
        // horizontally for 1 and vertically for 2. Unknown types also get a HorViewHolder, but
        // onBindViewHolder leaves them untouched.
        switch (viewType) {
            case 1:
                // Inflating with a null parent drops the root's layout parameters, so each holder
                // constructor sets width MATCH_PARENT and height WRAP_CONTENT itself.
                convertView = View.inflate(activity, R.layout.item_customize_horizontal, null);
                return new HorViewHolder(convertView, activity);
            case 2:
                convertView = View.inflate(activity, R.layout.item_customize_horizontal, null);
                return new HorViewHolder(convertView, activity);
            case 3:
                convertView = View.inflate(activity, R.layout.item_customize_custbanner, null);
                return new ImgViewHolder(convertView);
            case 4:
                convertView = View.inflate(activity, R.layout.item_customize_special, null);
                return new BannerViewHolder(convertView);
            case 5:
                convertView = View.inflate(activity, R.layout.item_customize_adver, null);
                return new AdverViewHolder(convertView);
            case 6:
                convertView = View.inflate(activity, R.layout.item_customize_lable, null);
                return new LableViewHolder(convertView);
            case 7:
                convertView = View.inflate(activity, R.layout.item_customize_video_banner, null);
                return new VideoViewHolder(convertView);
            case 8:
                convertView = View.inflate(activity, R.layout.item_customize_new_hor, null);
                return new NewHorViewHolder(convertView);
            case 9:
                convertView = View.inflate(activity, R.layout.item_customize_new_img, null);
                return new NewImgViewHolder(convertView);
            default:
                convertView = View.inflate(activity, R.layout.item_customize_horizontal, null);
                return new HorViewHolder(convertView, activity);
        }
    }

    //刷新数据
    public void refreshData(List<ModelInfo.ModelBean> contents) {
        // If contents is the same object as modelBeans, clear empties it before addAll runs and
        // the adapter ends up with no rows.
        modelBeans.clear();
        modelBeans.addAll(contents);
        // A full reset rebinds every visible row, and each rebind issues a fresh section request
        // through loadSection.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelBeans.size();
    }

    //根据据不同的item布局类型，使用不同方法进行视图填充
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch casts to the holder class onCreateViewHolder built for the same action type,
        // writes the title at once and leaves the content to the asynchronous loadSection request.
        // The numeric type and id are turned into strings here and parsed back to int in
        // loadSection and bindSection.
        switch (modelBeans.get(position).getActiontype()) {
            case 1:
                ((HorViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;

            case 2:
                ((HorViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 3:
                ((ImgViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 4:
                ((BannerViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            // The advert holder has no title view, so this branch only starts the request.
            case 5:
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 6:
                ((LableViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 7:
                ((VideoViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 8:
                ((NewHorViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            case 9:
                ((NewImgViewHolder) holder).mTvHomeTitle.setText(modelBeans.get(position).getTitle());
                //根据分区数据展现出各个釆种类型的界面样式
                loadSection("" + modelBeans.get(position).getActiontype(), "" + modelBeans.get(position).getId(), modelBeans.get(position).getTitle(), modelBeans.get(position).getIsshowtitle(), holder);
                break;
            default:
                break;
        }

    }

    /**
     * Holder for type 8. Besides the title bar, the more link and a horizontal list, it keeps the
     * background LinearLayout that bindSection stores in bgLayout.
     */
    public static class NewHorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_customozi_title)
        RelativeLayout mLlCustomizeTitle;
        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.cust_item_hor)
        RecyclerView mRvChioceContent;
        @BindView(R.id.customize_item_new_horr)
        LinearLayout mLlBg;

        public NewHorViewHolder(View view) {
            super(view);
            // Replaces the parameters lost by inflating without a parent: the row spans the list
            // width and wraps its content height.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for types 1, 2 and any unknown type. One RecyclerView serves both orientations,
     * because bindHorList and bindVerticalList each install a new layout manager.
     */
    public static class HorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_customozi_title)
        RelativeLayout mLlCustomizeTitle;
        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.rv_choice_content)
        RecyclerView mRvChioceContent;

        public HorViewHolder(View view, Activity activity) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 3, whose content is a HomeCustBanner fed with the section's app data.
     */
    public static class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_customozi_title)
        RelativeLayout mLlCustomizeTitle;
        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.choicecustbanner)
        HomeCustBanner mCustBanner;

        public ImgViewHolder(View view) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 4 special banners; it shares its title-bar fields with the other section
     * holders.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_customozi_title)
        RelativeLayout mLlCustomizeTitle;
        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;

        @BindView(R.id.choicespecial)
        HomeSpecialBanner homeSpecialBanner;


        public BannerViewHolder(View view) {
            super(view);
            // This holder, AdverViewHolder and LableViewHolder set RecyclerView.LayoutParams,
            // while the rest set LinearLayout.LayoutParams; all of them use the same full-width,
            // wrap-height size.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 9, a horizontal image list with the shared title bar and more link.
     */
    public static class NewImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_customozi_title)
        RelativeLayout mLlCustomizeTitle;
        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.cust_item_new_img)
        RecyclerView mRvNewImg;

        public NewImgViewHolder(View view) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 5: a single image with no title bar or more link, so bindSection touches
     * nothing else on it.
     */
    public static class AdverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_choice_item_adver)
        ImageView mIvAdver;

        public AdverViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 6 label grids. Its more view is named mTvMore and is wired by bindLabelGrid
     * rather than setMoreLink.
     */
    public static class LableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_customozi_title)
        RelativeLayout mLlCustomizeTitle;
        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvMore;
        @BindView(R.id.rv_choice_item_label)
        RecyclerView mRvLable;

        public LableViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 7, whose content is a HomeVideoBanner.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_customozi_title)
        RelativeLayout mLlCustomizeTitle;
        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.icon_more)
        TextView mTvHomeMore;
        @BindView(R.id.choicevideobanner)
        HomeVideoBanner mVideoBanner;

        public VideoViewHolder(View view) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);
        }
    }

    //根据请求返回的数据填充各类型的视图
    final void bindSection(String actionType, String mid, String title, String showTitle, RecyclerView.ViewHolder holder, DataListBean bean) {

        switch (Integer.parseInt(actionType)) {
            case 1:
                HorViewHolder horHolder1 = (HorViewHolder) holder;
                setRelativeVisible(horHolder1.mLlCustomizeTitle, showTitle);
                setMoreLink(horHolder1.mTvHomeMore, bean.getIsMore(), actionType, mid, title);
                bindHorList(bean.getData(), horHolder1, mid);
                break;
            case 2:
                HorViewHolder horHolder = (HorViewHolder) holder;
                setRelativeVisible(horHolder.mLlCustomizeTitle, showTitle);
                setMoreLink(horHolder.mTvHomeMore, bean.getIsMore(), actionType, mid, title);
                bindVerticalList(bean.getData(), horHolder, mid);
                break;
            case 3:
                ImgViewHolder imgHolder = (ImgViewHolder) holder;
                setRelativeVisible(imgHolder.mLlCustomizeTitle, showTitle);
                setMoreLink(imgHolder.mTvHomeMore, bean.getIsMore(), actionType, mid, title);
                // The banner is registered on BusHelper before it gets its data. Both banner types
                // receive 250, which is the same value the list sections pass as channel index or
                // position, while type 9 passes 200.
                BusHelper.register(imgHolder.mCustBanner);
                imgHolder.mCustBanner.setTrackInfo(250, mid);
                imgHolder.mCustBanner.setData(bean.getData(), activity);
                break;
            case 4:
                BannerViewHolder bannerHolder = (BannerViewHolder) holder;
                setRelativeVisible(bannerHolder.mLlCustomizeTitle, showTitle);
                setMoreLink(bannerHolder.mTvHomeMore, bean.getIsMore(), actionType, mid, title);
                bannerHolder.homeSpecialBanner.setData(bean.getSlist(), activity, mid);
                break;
            case 5:

                // Only the first advert is shown. With an empty alist the image and its click
                // listener stay as an earlier bind on this recycled holder left them.
                if (bean.getAlist().size() > 0) {
                    AdverViewHolder adverHolder = (AdverViewHolder) holder;
                    // The click listener receives the whole response bean and the section id, not
                    // only the first advert.
                    adverHolder.mIvAdver.setOnClickListener(new CustomizeContentAdverClickListener(this, bean, mid));
                    ImageLoadUtil.loadRoundImage(activity, bean.getAlist().get(0).getLogo(), R.drawable.icon_default, adverHolder.mIvAdver, 8);
                }
                break;
            case 6:
                LableViewHolder labelHolder = (LableViewHolder) holder;
                setRelativeVisible(labelHolder.mLlCustomizeTitle, showTitle);
                // Label sections skip setMoreLink; bindLabelGrid decides the more view's
                // visibility and listener.
                bindLabelGrid(bean.getKlist(), labelHolder, mid);
                break;
            case 7:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                setRelativeVisible(videoViewHolder.mLlCustomizeTitle, showTitle);
                setMoreLink(videoViewHolder.mTvHomeMore, bean.getIsMore(), actionType, mid, title);
                BusHelper.register(videoViewHolder.mVideoBanner);
                videoViewHolder.mVideoBanner.setTrackInfo(250, mid);
                videoViewHolder.mVideoBanner.setData(bean.getData(), activity, mid);
                break;
            case 8:
                NewHorViewHolder newHorViewHolder = (NewHorViewHolder) holder;
                setRelativeVisible(newHorViewHolder.mLlCustomizeTitle, showTitle);
                setMoreLink(newHorViewHolder.mTvHomeMore, bean.getIsMore(), actionType, mid, title);
                // bgLayout is assigned before the task is queued, so the field already refers to
                // this row's layout when the task, which holds this adapter, runs. Binding another
                // type-8 row replaces it.
                bgLayout = newHorViewHolder.mLlBg;
                TaskExecutor.getInstance().execute(new CustomizeContentThumbLoader(this, bean));
                bindNewHorList(bean.getData(), newHorViewHolder, mid);
                break;
            case 9:
                NewImgViewHolder newImgViewHolder = (NewImgViewHolder) holder;
                setRelativeVisible(newImgViewHolder.mLlCustomizeTitle, showTitle);
                setMoreLink(newImgViewHolder.mTvHomeMore, bean.getIsMore(), actionType, mid, title);
                bindNewImgList(bean.getData(), newImgViewHolder, mid);
                break;
            default:
                break;
        }

    }

    //用不同的接口请求进行网络请求
    private void loadSection(String actionType, String mid, String title, String showIsTitle, RecyclerView.ViewHolder holder) {
        // Each type maps to one ApiClient request, and each call gets a new callback carrying this
        // row's arguments and holder. Type 8 reuses the vertical-list request and type 9 the
        // image-list request, so they fetch the same data as types 2 and 3 but render it with
        // their own holders. Unknown types send no request.
        switch (Integer.parseInt(actionType)) {
            case 1:
                ApiClient.getInstance(activity).requestHorizontalList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;

            case 2:
                ApiClient.getInstance(activity).requestVerticalList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            case 3:
                ApiClient.getInstance(activity).requestImageList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            case 4:
                ApiClient.getInstance(activity).requestSpecialList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            case 5:
                ApiClient.getInstance(activity).requestAdverList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            case 6:
                ApiClient.getInstance(activity).requestLabelList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            case 7:
                ApiClient.getInstance(activity).requestVideoList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            case 8:
                ApiClient.getInstance(activity).requestVerticalList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            case 9:
                ApiClient.getInstance(activity).requestImageList(new CustomizeContentSectionCallback(this, actionType, mid, title, showIsTitle, holder), actionType, mid);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same show-title rule as setRelativeVisible to a LinearLayout header.
     */
    private void setLinearVisible(LinearLayout view, String showTitle) {
        if (showTitle.equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact string "1" shows the header. Any other value, such as "0" or "", hides it
     * with GONE so it takes no space, and null throws NullPointerException.
     */
    private void setRelativeVisible(RelativeLayout view, String showTitle) {
        if (showTitle.equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Every bind installs a new vertical layout manager and a new adapter, so a recycled holder
     * never keeps the previous section's list or orientation. The tag "2" matches this section's
     * action type.
     */
    private void bindVerticalList(List<AppInfo> data, HorViewHolder holder, String mid) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRvChioceContent.setLayoutManager(linearLayoutManager);
        // The list goes through ListUtil.prepareAppList before the nested adapter is constructed
        // from it.
        ListUtil.prepareAppList(data);
        RecycleViewVerticalAdapter myAdapter = new RecycleViewVerticalAdapter(data, activity);
        myAdapter.setTag("2");
        myAdapter.setChannelIndex(250);
        myAdapter.setMid(mid);
        BusHelper.register(myAdapter);
        holder.mRvChioceContent.setAdapter(myAdapter);
    }

    /**
     * Horizontal counterpart of bindVerticalList for type 1, tagged "1" with the same channel
     * index 250.
     */
    private void bindHorList(List<AppInfo> data, HorViewHolder holder, String mid) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvChioceContent.setLayoutManager(linearLayoutManager);
        ListUtil.prepareAppList(data);
        RecycleViewHorizontalAdapter horizontalAdapter = new RecycleViewHorizontalAdapter(data, activity);
        horizontalAdapter.setTag("1");
        horizontalAdapter.setMid(mid);
        horizontalAdapter.setChannelIndex(250);
        BusHelper.register(horizontalAdapter);
        holder.mRvChioceContent.setAdapter(horizontalAdapter);
    }

    /**
     * Type 8 list: horizontal, with download key "8" and position 250, and a 5 dp spacing
     * decoration converted to pixels for the current screen density.
     */
    private void bindNewHorList(List<AppInfo> data, NewHorViewHolder holder, String mid) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvChioceContent.setLayoutManager(linearLayoutManager);
        ListUtil.prepareAppList(data);
        RecycleNewViewHorizontalAdapter horizontalAdapter = new RecycleNewViewHorizontalAdapter(data, activity);
        horizontalAdapter.setDownloadKey("8");
        horizontalAdapter.setMid(mid);
        horizontalAdapter.setPosition(250);
        BusHelper.register(horizontalAdapter);
        holder.mRvChioceContent.setAdapter(horizontalAdapter);
        // The decoration count check keeps a recycled holder from adding another spacing decoration on each
        // bind.
        if (holder.mRvChioceContent.getItemDecorationCount() == 0) {
            holder.mRvChioceContent.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 5.0F)));
        }
    }

    /**
     * Type 9 list: like bindNewHorList, but with download key "9", position 200 and the image
     * adapter.
     */
    private void bindNewImgList(List<AppInfo> data, NewImgViewHolder holder, String mid) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvNewImg.setLayoutManager(linearLayoutManager);
        ListUtil.prepareAppList(data);
        RecycleImgHorizontalAdapter imgHorizontalAdapter = new RecycleImgHorizontalAdapter(data, activity);
        imgHorizontalAdapter.setDownloadKey("9");
        imgHorizontalAdapter.setMid(mid);
        imgHorizontalAdapter.setPosition(200);
        BusHelper.register(imgHorizontalAdapter);
        holder.mRvNewImg.setAdapter(imgHorizontalAdapter);
        // The count check stops a recycled holder from adding another spacing decoration on every
        // bind.
        if (holder.mRvNewImg.getItemDecorationCount() == 0) {
            holder.mRvNewImg.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 5.0F)));
        }
    }

    /**
     * Shows the more link only when isMore is exactly "1". Type 4 sections get the title listener,
     * which also receives the action type; every other type gets the model-list listener. A hidden
     * link keeps its old listener, but a GONE view cannot be tapped.
     */
    private void setMoreLink(TextView moreLink, String isMore, String actionType, String mid, String title) {
        if (isMore.equals("1")) {
            moreLink.setVisibility(View.VISIBLE);
            if (!actionType.equals("4")) {
                moreLink.setOnClickListener(new CustomizeContentModelListClickListener(this, mid, title));
            } else {

                moreLink.setOnClickListener(new CustomizeContentTitleClickListener(this, mid, title, actionType));
            }
        } else {
            moreLink.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the labels into pages of six and shows the first page in a three-column grid. The
     * more view is visible only when a second page exists, and its click listener receives this
     * adapter, which holds the pages and the current index.
     */
    private void bindLabelGrid(List<HomeLabelBean> data, LableViewHolder holder, String mid) {
        // The counters are adapter fields, so they are reset here to keep a rebind or a second
        // label section from continuing the previous section's counts.
        pageIndex = 0;
        subStart = 0;
        pageCount = 0;
        labelPages = new ArrayList<>();
        // Six or fewer labels fit on one page, so the more view is hidden; 7 or more labels make
        // at least two pages.
        if (data.size() < 7) {
            holder.mTvMore.setVisibility(View.GONE);
        } else {
            holder.mTvMore.setVisibility(View.VISIBLE);
        }
        //将标签按每页6个分组，最后不足6个的作为最后一页
        for (int i = 0; i <= data.size(); i++) {
            if (i % 6 == 0 && i != 0) {
                labelPages.add(data.subList(subStart, i));
                subStart = i;
                pageCount++;

            }
            if (pageCount == data.size() / 6 && i == data.size()) {
                if (data.subList(subStart, i).size() != 0) {
                    labelPages.add(data.subList(subStart, i));
                }
            }
        }
        // Three columns, so a full page of six labels fills two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        holder.mRvLable.setLayoutManager(gridLayoutManager);
        // Span count 3 matches the grid manager; the decoration count check keeps rebinding from stacking
        // decorations.
        if (holder.mRvLable.getItemDecorationCount() == 0) {
            holder.mRvLable.addItemDecoration(new GridSpacingItemDecoration(3, 25, false));
        }
        // A new label adapter is built on each bind with this section's id and 250, replacing the
        // field's previous adapter.
        labelAdapter = new HomeItemLableAdapter(activity, mid, 250);
        // Always starts on page 0 because pageIndex was reset above. An empty label list yields no
        // pages and shows as an empty grid.
        labelAdapter.setData(labelPages.isEmpty() ? data : labelPages.get(pageIndex));
        holder.mRvLable.setAdapter(labelAdapter);
        // The listener holds this adapter, whose labelPages, pageIndex and labelAdapter belong to
        // the label section bound last.
        holder.mTvMore.setOnClickListener(new CustomizeContentRefreshClickListener(this));
    }
}
