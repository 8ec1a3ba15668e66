/*
 * Drives the home page's curated list: each ModelBean in modelList becomes one row whose view type
 * is its actiontype, and onCreateViewHolder maps that number to a layout and holder class. Binding
 * a row sets its title and starts a content request through ApiClient with a ChoiceContentCallback
 * that carries the row's type, id, title, title flag and holder. The package-private bind* and
 * set* methods take a holder plus fetched data and fill the row. Each bind* method builds a fresh
 * child adapter, registers it with BusHelper and attaches it to the row's inner RecyclerView. The
 * label row keeps its paging state in adapter fields that bindLabelList resets on every call.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import app.event.bus.core.BusHelper;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精选Adapter，适配网络返回数据类型
 */

public class ChoiceContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, create layout managers and child adapters, and get the ApiClient
     * instance.
     */
    Activity activity;
    /**
     * Holds only the label adapter from the latest bindLabelList call. Each call replaces it, so
     * with several label rows it refers to the one bound last.
     */
    HomeItemLableAdapter labelAdapter;
    /**
     * The very list object passed to the constructor, not a copy. updateModels changes it in
     * place, so the caller's list changes too.
     */
    private List<ModelInfo.ModelBean> modelList;
    /**
     * Both handlers in this class are created with a reference to this adapter as the adapter
     * itself is constructed, before any row is bound.
     */
    Handler imageHandler = new ChoiceBackgroundHandler(this);
    // 当前标签页面索引
    int labelPageIndex = 0;
    /**
     * Start index in the label data of the page being cut in bindLabelList.
     */
    int labelWindowStart = 0;
    /**
     * Number of full six-label pages cut so far in bindLabelList.
     */
    int pageCount = 0;
    /**
     * Label pages for the label row. Each page is a subList view backed by the data given to
     * bindLabelList, so that list must not change size while these pages are in use.
     */
    List<List<HomeLabelBean>> groupedLabels;
    LinearLayout containerLayout;
    Handler dataHandler = new ChoiceContentHandler(this);
    Bitmap cachedBitmap;

    public ChoiceContentAdapter(Activity activity, List<ModelInfo.ModelBean> modelList) {
        this.activity = activity;
        this.modelList = modelList;
    }

    /**
     * The row's actiontype doubles as its view type, so onCreateViewHolder and onBindViewHolder
     * switch on the same number; for example, a bean with actiontype 6 gets a LableViewHolder. The
     * size check only covers an empty list, where getItemCount is 0 anyway.
     */
    @Override
    public int getItemViewType(int position) {
        if (modelList.size() > 0) {
            return modelList.get(position).getActiontype();
        }
        return super.getItemViewType(position);
    }

    /**
     * Rows are inflated with a null parent, so the XML root's layout params are not applied. Most
     * holder constructors therefore set full-width, wrap-height params themselves.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;
        switch (viewType) {
            case 2:
                view = View.inflate(activity, R.layout.item_choice_horizontal, null);
                holder = new HorViewHolder(view,activity);
                break;
            case 3:
                view = View.inflate(activity, R.layout.item_choice_custbanner, null);
                holder = new ImgViewHolder(view);
                break;
            case 4:
                view = View.inflate(activity, R.layout.item_choice_special, null);
                holder = new BannerViewHolder(view);
                break;
            case 5:
                view = View.inflate(activity, R.layout.item_choice_adver, null);
                holder = new AdverViewHolder(view);
                break;
            case 6:
                view = View.inflate(activity, R.layout.item_choice_lable, null);
                holder = new LableViewHolder(view);
                break;
            case 7:
                view = View.inflate(activity, R.layout.item_choice_video_banner, null);
                holder = new VideoViewHolder(view);
                break;
            case 8:
                view = View.inflate(activity, R.layout.item_choice_new_hor, null);
                holder = new NewHorViewHolder(view);
                break;
            case 9:
                view = View.inflate(activity, R.layout.item_choice_new_img, null);
                holder = new NewImgViewHolder(view);
                break;
            // Any type without its own case, including 1, gets the horizontal layout and a
            // HorViewHolder. That is why onBindViewHolder can cast both 1 and 2 to HorViewHolder.
            default:
                view = View.inflate(activity, R.layout.item_choice_horizontal, null);
                holder = new HorViewHolder(view,activity);
                break;

        }


        return holder;
    }

    /**
     * Clears before copying, so models must be a different list object from modelList; passing the
     * same list would empty it and leave zero rows. notifyDataSetChanged then rebinds the rows,
     * and each bind starts a new content request.
     */
    public void updateModels(List<ModelInfo.ModelBean> models) {
        modelList.clear();
        modelList.addAll(models);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Packs the row's data and holder into a ChoiceContentCallback so the reply can be tied to
     * this row. type and listId arrive as strings built from the actiontype and id, for example
     * "6" and "42".
     */
    private void requestContent(String type, String listId, String title, String isShowTitle, RecyclerView.ViewHolder holder) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        apiClient.requestModelContent(new ChoiceContentCallback(this, type, holder, isShowTitle, listId, title), type, listId);
    }

    /**
     * Shows the header only when type is exactly "1"; any other string hides it. type must not be
     * null, since equals is called on it.
     */
    void setChoiceTitle(RelativeLayout mLlChoiceTitle, String type) {

        if (type.equals("1")) {
            mLlChoiceTitle.setVisibility(View.VISIBLE);
        } else {
            mLlChoiceTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 填充数据 横向
     *
     */
    void bindNewHorList(List<AppInfo> data, NewHorViewHolder holder, String title) {
        // Rebuilds the row's horizontal list on every call: a new layout manager and a new adapter
        // with download key "8", the row title as its mid and position 100. The adapter is
        // registered with BusHelper before it is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvChioceContent.setLayoutManager(linearLayoutManager);
        ListUtil.prepareAppList(data);
        RecycleNewViewHorizontalAdapter adapter = new RecycleNewViewHorizontalAdapter(data, activity);
        adapter.setDownloadKey("8");
        adapter.setMid(title);

        adapter.setPosition(100);
        BusHelper.register(adapter);
        holder.mRvChioceContent.setAdapter(adapter);
        // A recycled holder keeps its decorations, so the 5dp spacing is added only on the first
        // bind; without this check each rebind would add another gap.
        if (holder.mRvChioceContent.getItemDecorationCount() == 0) {
            holder.mRvChioceContent.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 5.0f)));
        }

    }

    /**
     * The holder is cast by the bean's actiontype, which matches the class onCreateViewHolder made
     * for the same value through getItemViewType. Every bind, including a rebind when a row
     * scrolls back into view, starts a fresh request.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerView.ViewHolder mholder = holder;
        // Types outside 1 to 9 match no case, so those rows get neither a title nor a request.
        switch (modelList.get(position).getActiontype()) {
            // Type 1 rows were built by the default branch as HorViewHolder, so this cast holds.
            case 1:
                ((HorViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            case 2:
                ((HorViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            case 3:
                ((ImgViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            case 4:
                ((BannerViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            // The advert holder has no title view, so only the request is made.
            case 5:
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            case 6:
                ((LableViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            case 7:
                ((VideoViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            case 8:
                ((NewHorViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;
            case 9:
                ((NewImgViewHolder) mholder).mTvHomeTitle.setText(modelList.get(position).getTitle());
                requestContent("" + modelList.get(position).getActiontype(), "" + modelList.get(position).getId(), modelList.get(position).getTitle(), modelList.get(position).getIsshowtitle(), mholder);
                break;

        }
    }


    /**
     * Follows the same steps as bindNewHorList, but with a RecycleImgHorizontalAdapter, download
     * key "9" and position 200, filling mRvNewImg.
     */
    void bindNewImgList(List<AppInfo> data, NewImgViewHolder holder, String title) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvNewImg.setLayoutManager(linearLayoutManager);
        ListUtil.prepareAppList(data);
        RecycleImgHorizontalAdapter adapter = new RecycleImgHorizontalAdapter(data, activity);
        adapter.setDownloadKey("9");
        adapter.setMid(title);

        adapter.setPosition(200);
        BusHelper.register(adapter);
        holder.mRvNewImg.setAdapter(adapter);
        // Spacing is added only once, as in bindNewHorList.
        if (holder.mRvNewImg.getItemDecorationCount() == 0) {
            holder.mRvNewImg.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(activity, 5.0f)));
        }
    }


    /**
     * 设置更多按钮
     *
     */
    void setMoreClick(ImageView mTvHomeMore, String type, String location, String actionId, String title) {
        // The button shows only when type is "1". Otherwise it is hidden and keeps any listener an
        // earlier bind gave it.
        if (type.equals("1")) {
            mTvHomeMore.setVisibility(View.VISIBLE);
            // Location "4" gets a ChoiceContentOpenListener that also receives the location. Any
            // other location gets a ChoiceListClickListener with just the action id and title.
            if (!location.equals("4")) {
                mTvHomeMore.setOnClickListener(new ChoiceListClickListener(this, actionId, title));
            } else {
                mTvHomeMore.setOnClickListener(new ChoiceContentOpenListener(this, actionId, title, location));
            }
        } else {
            mTvHomeMore.setVisibility(View.GONE);
        }


    }

    /**
     * 填充数据 纵向
     *
     */
    final void bindVerticalList(List<AppInfo> data, HorViewHolder holder, String title) {
        // Vertical variant for HorViewHolder rows, using tag "2" and channel index 200. Unlike the
        // horizontal binders it adds no item decoration, so repeated binds never add spacing here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        holder.mRvChioceContent.setLayoutManager(linearLayoutManager);
        ListUtil.prepareAppList(data);
        RecycleViewVerticalAdapter adapter = new RecycleViewVerticalAdapter(data, activity);
        adapter.setTag("2");
        adapter.setChannelIndex(200);
        adapter.setMid(title);
        BusHelper.register(adapter);
        holder.mRvChioceContent.setAdapter(adapter);
    }

    /**
     * 填充数据 横向
     *
     */
    void bindHorList(List<AppInfo> data, HorViewHolder holder, String title) {
        // Horizontal variant over the same holder and inner list as bindVerticalList. The two
        // differ only in orientation, adapter class and tag "1" instead of "2"; both use channel
        // index 200.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvChioceContent.setLayoutManager(linearLayoutManager);
        ListUtil.prepareAppList(data);
        RecycleViewHorizontalAdapter adapter = new RecycleViewHorizontalAdapter(data, activity);
        adapter.setTag("1");
        adapter.setMid(title);
        adapter.setChannelIndex(200);
        BusHelper.register(adapter);
        holder.mRvChioceContent.setAdapter(adapter);
    }

    /**
     * Holder for types 1, 2 and any type without its own case. Its inner RecyclerView serves both
     * bindHorList and bindVerticalList.
     */
    public static class HorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.ll_choice_title)
        RelativeLayout mLlChoiceTitle;
        @BindView(R.id.rv_choice_content)
        RecyclerView mRvChioceContent;
        @BindView(R.id.icon_more)
        ImageView mTvHomeMore;

        public HorViewHolder(View view, Activity activity) {
            super(view);
            // Needed because the row was inflated without a parent: these params make it fill the
            // list's width and wrap its content's height.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Fills the @BindView fields from view and throws if a required id is missing or has
            // the wrong view class.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for type 3, a titled row around a HomeCustBanner.
     */
    public static class ImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.ll_choice_title)
        RelativeLayout mLlChoiceTitle;
        @BindView(R.id.choicecustbanner)
        HomeCustBanner mCustBanner;
        @BindView(R.id.icon_more)
        ImageView mTvHomeMore;

        public ImgViewHolder(View view) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for type 4. It sets RecyclerView.LayoutParams, where the horizontal, image, video and
     * new-image holders set LinearLayout.LayoutParams.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.ll_choice_title)
        RelativeLayout mLlChoiceTitle;
        @BindView(R.id.choicespecial)
        HomeSpecialBanner homeSpecialBanner;
        @BindView(R.id.icon_more)
        ImageView mTvHomeMore;

        public BannerViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for type 5. It has only an image view, so onBindViewHolder sets no title for it.
     */
    public static class AdverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_choice_item_adver)
        ImageView mIvAdver;

        public AdverViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for type 7, a titled row around a HomeVideoBanner.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.ll_choice_title)
        RelativeLayout mLlChoiceTitle;
        @BindView(R.id.choicevideobanner)
        HomeVideoBanner mVideoBanner;
        @BindView(R.id.icon_more)
        ImageView mTvHomeMore;

        public VideoViewHolder(View view) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for type 8. Unlike the other holders it sets no layout params, so the row gets
     * whatever default params the parent RecyclerView assigns when adding it.
     */
    public static class NewHorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.ll_choice_title)
        RelativeLayout mLlChoiceTitle;
        @BindView(R.id.chiose_item_hor)
        RecyclerView mRvChioceContent;
        @BindView(R.id.chiose_item_new_horr)
        LinearLayout mLlBg;
        @BindView(R.id.icon_more)
        ImageView mTvHomeMore;


        public NewHorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Holder for type 9, whose horizontal image list is filled by bindNewImgList.
     */
    public static class NewImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.ll_choice_title)
        RelativeLayout mLlChoiceTitle;
        @BindView(R.id.choice_item_new_img)
        RecyclerView mRvNewImg;
        @BindView(R.id.icon_more)
        ImageView mTvHomeMore;

        public NewImgViewHolder(View view) {
            super(view);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);

        }


    }

    /**
     * Holder for type 6, a paged grid of labels.
     */
    public static class LableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_choice_title)
        TextView mTvHomeTitle;
        @BindView(R.id.ll_choice_title)
        RelativeLayout mLlChoiceTitle;
        /**
         * In the label layout icon_more is a TextView, while the other holders bind the same id as
         * an ImageView. bindLabelList gives it a ChoiceContentNextClickListener instead of
         * setMoreClick's listeners.
         */
        @BindView(R.id.icon_more)
        TextView mTvMore;
        @BindView(R.id.rv_choice_item_label)
        RecyclerView mRvLable;

        public LableViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, view);

        }
    }

    /**
     * 填充数据 标签
     *
     */
    void bindLabelList(List<HomeLabelBean> data, LableViewHolder holder, String title) {
        //页面索引
        labelPageIndex = 0;
        // Every call resets the paging state and starts a new page list, so a rebind never mixes
        // pages from an earlier data set.
        labelWindowStart = 0;
        pageCount = 0;
        groupedLabels = new ArrayList<>();

        // Up to 6 labels fit on one six-label page, so the control is hidden; from 7 labels on
        // there is a second page.
        if (data.size() < 7) {
            holder.mTvMore.setVisibility(View.GONE);
        } else {
            holder.mTvMore.setVisibility(View.VISIBLE);
        }
        //将标签分页
        for (int i = 0; i <= data.size(); i++) {
            // The loop runs up to data.size() inclusive so the last boundary is reached, and at
            // each multiple of six above zero it cuts the previous six labels as a page. With 14
            // labels, i=6 cuts 0..6 and i=12 cuts 6..12, leaving pageCount at 2, which equals
            // 14/6.
            if (i % 6 == 0) {
                if (i != 0) {

                    groupedLabels.add(data.subList(labelWindowStart, i));
                    labelWindowStart = i;
                    ++pageCount;
                }
            }
            // On the final step, after every full page has been cut, any leftover labels form a
            // last short page. Continuing with 14 labels, i=14 adds 12..14, giving pages of 6, 6
            // and 2. With exactly 12 labels the leftover 12..12 is empty and skipped, giving 2
            // pages.
            if (pageCount == (data.size() / 6) && i == data.size()) {
                if (data.subList(labelWindowStart, i).size() != 0) {
                    groupedLabels.add(data.subList(labelWindowStart, i));
                }
            }
        }

        // Three columns, so a full six-label page shows as two rows of three.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        holder.mRvLable.setLayoutManager(mLayoutManager);
        // The 25-unit grid spacing for 3 columns is added only on the first bind, since a recycled
        // holder keeps its decorations.
        if (holder.mRvLable.getItemDecorationCount() == 0) {
            holder.mRvLable.addItemDecoration(new GridSpacingItemDecoration(3, 25, false));
        }
        // A new label adapter replaces any earlier one and shows page 0, the first group of up to
        // six labels.
        labelAdapter = new HomeItemLableAdapter(activity, title, 200);
        labelAdapter.setData(groupedLabels.get(labelPageIndex));
        holder.mRvLable.setAdapter(labelAdapter);
        // The listener gets this adapter, whose labelPageIndex, groupedLabels and labelAdapter
        // fields hold the state of the most recently bound label row.
        holder.mTvMore.setOnClickListener(new ChoiceContentNextClickListener(this));
    }

}
