/*
 * Shows a list of AppInfo entries as ranked, swipeable rows in a RecyclerView, optionally framed
 * by one header view and one footer view. getItemCount, getItemViewType and onBindViewHolder share
 * one rule: a header takes adapter position 0 and a footer takes the last position, so with a
 * header the list index is the adapter position minus one. Binding records each row holder in
 * holdersByUrl under the app's URL key. Download status events, delivered on the main thread, copy
 * status and progress onto the matching list entry and refresh that row. Taps on the progress bar,
 * the row and the delete text go to listener objects built with this adapter and the row's item or
 * index.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.app.App;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.FlowTagView;
import com.android.btgame.view.ItemProgress;
import com.android.btgame.view.swipe.SwipeLayout;
import com.android.btgame.view.swipe.adapters.RecyclerSwipeAdapter;
import com.oem.zhyxt.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.download.status.AppStatusEvent;

public class TingWanMyGameAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes returned by getItemViewType and passed back into onCreateViewHolder.
     */
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_ITEM = 2;

    private View headerView;

    private View footerView;

    ItemClickListener listener;

    /**
     * Maps an app's URL key to the last holder bound for it. The key is the download URL for
     * emulator apps and the source URL otherwise. onEvent uses this map to skip refreshes for apps
     * whose row has never been bound.
     */
    private Map<String, ViewHolder> holdersByUrl = new HashMap<>();

    /**
     * Example: 3 apps with both a header and a footer give 5 positions. Position 0 is the header,
     * position 4 is the footer, and positions 1 to 3 are rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null) {
            return TYPE_ITEM;
        }
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent appStatusEvent) {
        // Picks the key with the same emulator rule that onBindViewHolder uses when filling
        // holdersByUrl, so the containsKey check below can find the bound row.
        String matchUrl;
        if(appStatusEvent.getAppInfo().isIsEmu()){
            matchUrl = appStatusEvent.getAppInfo().getDownurl();
        }else{
            matchUrl = appStatusEvent.getAppInfo().getSourceurl();
        }
        int matchPos = updateMatchingItem(matchUrl,appStatusEvent.getAppInfo());
        // Apps that have no bound row only get their list entry updated; their row shows it when
        // it is bound.
        if (!holdersByUrl.containsKey(matchUrl)) {
            return;
        }
        if (matchPos >= 0) {
            // Passing a non-null payload lets RecyclerView update the same holder in place rather
            // than cross-fading a new one. A header takes adapter position 0.
            notifyItemChanged(headerView == null ? matchPos : matchPos + 1, 0);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_soft_logo)
        ImageView ivSoftLogo;
        @BindView(R.id.tv_item_app_name)
        TextView tvItemAppName;
        @BindView(R.id.tv_version_name)
        TextView tvVersionName;
        @BindView(R.id.tagView)
        TextView tagView;
        @BindView(R.id.tv_item_app_intro)
        TextView tvItemAppIntro;
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.home_more_ip_bar)
        ItemProgress homeMoreIpBar;
        @BindView(R.id.soft_item_layout)
        LinearLayout softItemLayout;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe)
        SwipeLayout swipe;
        @BindView(R.id.sepView)
        FlowTagView ftv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    private Context context;

    /**
     * Held by reference, not copied, so status updates made by onEvent change the caller's AppInfo
     * objects too.
     */
    private List<AppInfo> appList;


    public TingWanMyGameAdapter(List<AppInfo> items, Context ctx) {
        this.appList = items;
        context = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer rows wrap the stored views directly. Every other type gets a freshly
        // inflated item_swipe_home_more_view row.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderFooterHolder(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new HeaderFooterHolder(footerView);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_swipe_home_more_view, null);

        return new ViewHolder(v);
    }

    class HeaderFooterHolder extends RecyclerView.ViewHolder {
        public HeaderFooterHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int _position) {
        // Header and footer positions need no binding.
        int itemType = getItemViewType(_position);
        if (itemType != TYPE_ITEM) {
            return;
        }
        if (!(_holder instanceof ViewHolder)) {
            return;
        }

        // A header takes adapter position 0, so the rows read the list one slot earlier.
        if (headerView != null) {
            _position--;
        }
        ViewHolder holder = (ViewHolder) _holder;
        AppInfo item = appList.get(_position);

        // The same key rule as onEvent. The latest holder bound for this app replaces any earlier
        // one.
        String key = item.isIsEmu()?item.getDownurl():item.getSourceurl();
        holdersByUrl.put(key, holder);

        String logo = item.getLogo();

        if(TextUtils.isEmpty(logo)){
            holder.ivSoftLogo.setImageResource(R.drawable.icon_default);
        }else{
            ImageLoadUtil.loadImage(context,logo,R.drawable.icon_default,R.drawable.icon_default,holder.ivSoftLogo);
        }

        // The rank is the list index plus one, so index 0 shows 1. Indexes 0 to 2 (ranks 1 to 3)
        // get the main style colour and the rest get gray.
        holder.tv_rank.setText(String.valueOf(_position + 1));

        if(_position <= 2) {
            holder.tv_rank.setTextColor(ContextUtil.getColor(R.color.main_color_style));
        }else {
            holder.tv_rank.setTextColor(ContextUtil.getColor(R.color.gray_91));
        }


        setTextOrHide(holder.tvItemAppName,item.getName());
        setTextOrHide(holder.tvItemAppIntro,item.getBriefsummary());
        String tagNames = item.getTagname();

        String sepViewName = item.getSpecialtips();

        // When special tips are present, they replace the brief summary with tags. A value such as
        // "a,b" becomes two tags, and a value without a comma becomes one tag.
        if (GameUtils.isBlank(sepViewName)) {
            holder.tvItemAppIntro.setVisibility(View.VISIBLE);
            holder.ftv.setVisibility(View.GONE);
        } else {
            holder.tvItemAppIntro.setVisibility(View.GONE);
            holder.ftv.setVisibility(View.VISIBLE);
            String[] items = null;
            if (sepViewName.indexOf(",") == -1) {
                items = new String[]{sepViewName};
            } else {
                items = sepViewName.split(",");
            }
            holder.ftv.setTags(items).refresh();
        }

        if (!TextUtils.isEmpty(tagNames)) {
            String firstTag = GameUtils.joinFirstTwoTags(tagNames);
            holder.tagView.setText(firstTag);
        }

        ItemProgress itemProgress = holder.homeMoreIpBar;

        // H5 apps get the launch style first. ListUtil.updateAppProgress then receives the same
        // bar together with the item's status and progress.
        if (item.isIsh5()) {
            itemProgress.setFontColor(App.getInstance().getResources().getColor(R.color.item_progress_end_text_color));
            itemProgress.setBackground(App.getInstance().getResources().getDrawable(R.drawable.item_progress_normal));
            itemProgress.setText("启动");
        }

        // Listeners are recreated on every bind, so they carry this row's item and list index
        // rather than those of a row the holder showed earlier.
        itemProgress.setOnClickListener(new MyGameAppClickListener(this, item));
        ListUtil.updateAppProgress(item.getAppStatus(), item.getProgress(), itemProgress, item);

        // These listeners receive the list index, with the header already subtracted, not the
        // adapter position.
        holder.softItemLayout.setOnClickListener(new MyGameItemClickListener(this, _position));
        holder.softItemLayout.setOnLongClickListener(new MyGameItemLongClickListener(this, _position));

        holder.tvDelete.setOnClickListener(new MyGameItemActionListener(this, _position));

        //绑定侧滑展开/关闭状态管理
        itemManager.bind(holder.itemView, _position);
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // A holder whose swipe layout is in any state other than Close is marked not recyclable.
        // This keeps RecyclerView from reusing it for another row while it is in that state.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolder) {
            if (((ViewHolder) holder).swipe.getOpenStatus() != SwipeLayout.Status.Close) {
                holder.setIsRecyclable(false);
            }
        }
    }

    /**
     * Copies status, progress and download id from the event onto the first list item whose
     * trimmed key equals matchUrl trimmed. Returns that item's list index, or -1 if there is none. The
     * emulator flag of the event, not of each item, decides which URL is compared.
     */
    private int updateMatchingItem(String matchUrl, AppInfo event) {
        for (AppInfo item : appList) {
            String key = GameUtils.trimOrEmpty(event.isIsEmu()?item.getDownurl():item.getSourceurl());
            if (key.equals(GameUtils.trimOrEmpty(matchUrl))) {
                item.setAppStatus(event.getAppStatus());
                item.setProgress(event.getProgress());
                item.setDownloadId(event.getDownloadId());
                return appList.indexOf(item);
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // The list size plus one for each of header and footer that is set.
        if (headerView == null && footerView == null) {
            return appList.size();
        }
        if (headerView == null && footerView != null) {
            return appList.size() + 1;
        }
        if (headerView != null && footerView == null) {
            return appList.size() + 1;
        }

        return appList.size() + 2;
    }


    /**
     * Returns downloadSize as a percentage of totalSize, truncated toward zero: 50 of 200 gives
     * 25. A totalSize of -1, or a downloadSize of 0, gives 0. The multiplication by 100 is done in
     * long arithmetic before the division.
     */
    public int computeProgressPercent(long totalSize, long downloadSize) {
        if (totalSize == -1) {
            return 0;
        }
        if (downloadSize == 0L) {
            return 0;
        }
        return (int) (downloadSize * 100L / totalSize);
    }

    /**
     * A null or empty string hides the view with GONE, so it takes no space. Otherwise the view is
     * shown with the text.
     */
    private void setTextOrHide(TextView tv, String str) {
        if (TextUtils.isEmpty(str)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(str);
        }
    }

    /**
     * Status 5 sets the launch text on the complete background, and status 4 sets the install
     * string on the normal background. Any other value leaves the bar as it is.
     */
    private void updateProgressStyle(ItemProgress bar, int nextAppStatus) {
        switch (nextAppStatus) {
            case 5:
                bar.setFontColor(App.getInstance().getResources().getColor(R.color.item_progress_end_text_color));
                bar.setBackground(App.getInstance().getResources().getDrawable(R.drawable.item_progress_complete));
                bar.setText("启动");
                break;
            case 4:
                bar.setFontColor(App.getInstance().getResources().getColor(R.color.item_progress_text_color));
                bar.setBackground(App.getInstance().getResources().getDrawable(R.drawable.item_progress_normal));
                bar.setText(App.getInstance().getResources().getString(R.string.download_install));
                break;
        }
    }


    public void setFooterView(View footerView) {
        // The field is set before notifying, so getItemCount already counts the footer and
        // getItemCount() - 1 is the footer's position.
        this.footerView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Emulator apps start with the package from getMoniqibaoming and the version code that
     * GameUtils.parseIntSafe reads from getMoniqibanbenhao. They are then also passed to
     * ListUtil.handleAppClick. H5 apps open a page instead, and all other apps go only through
     * ListUtil.handleAppClick.
     */
    void launchApp(AppInfo appInfo) {
        if (appInfo.isIsEmu()) {
            String pkgName = appInfo.getMoniqibaoming();
            int pkgCode = GameUtils.parseIntSafe(appInfo.getMoniqibanbenhao());
            GameUtils.launchEmu(context, pkgName, appInfo, pkgCode);
            ListUtil.handleAppClick(appInfo, context, 350,"","");
        } else if (appInfo.isIsh5()) {
            GameUtils.openH5Page(context, 350, appInfo);
        } else {
            ListUtil.handleAppClick(appInfo, context, 350,"","");
        }
    }

    /**
     * Callback for row taps and for the delete action, keyed by the row's list index.
     */
    public interface ItemClickListener {

        public void onItemClick(View view, int dataPosition);

        public void onItemAction(View view, int dataPosition);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Inserting at 0 shifts every existing row down one position, which matches the decrement
        // in onBindViewHolder.
        notifyItemInserted(0);
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every position uses the same SwipeLayout id.
        return R.id.swipe;
    }

}
