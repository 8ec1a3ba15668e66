/*
 * Shows apps as vertical rows, each with a rank number, a size, either a tag flow or a short
 * description, and a progress button. Binds store holders by URL key. An EventBus status event
 * first copies status, progress and download id into the matching entry; then, if a row was bound
 * for that key, it refreshes that list index shifted by headerCount. headerCount and footerCount
 * describe rows outside apps and are not counted by getItemCount. Progress-button clicks lead to
 * an emulator launch, an H5 page or the common app click handling, passing the channelIndex and
 * mid from the setters.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.download.status.AppStatusEvent;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.FlowTagView;
import com.android.btgame.view.ItemProgress;
import com.oem.zhyxt.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecycleViewVerticalAdapter extends RecyclerView.Adapter<RecycleViewVerticalAdapter.ViewHolder> {

    /**
     * Maps a URL key to the holder most recently bound for it; onEvent and the click listener both
     * read it.
     */
    private Map<String,ViewHolder> viewHolders = new HashMap<String,ViewHolder>();
    Context context;
    public List<AppInfo> apps = null;
    /**
     * Rows placed before the apps; onEvent adds this to the list index.
     */
    public int headerCount = 0;
    /**
     * Only stored and returned; getItemCount does not include it.
     */
    public int footerCount = 0;
    /**
     * Chooses between the two rank numbering schemes in onBindViewHolder.
     */
    boolean showRank = false;
    RecycleViewDownloadAdapter.ItemActionListener actionListener;
    int channelIndex;
    String tag;
    String mid;

    private AppInfoDaoHelper daoHelper;
    /**
     * Keeps the caller's list itself, not a copy.
     */
    public RecycleViewVerticalAdapter(List<AppInfo> apps, Context context) {
        this.apps = apps;
        this.context = context;

        daoHelper =new AppInfoDaoHelper();
    }

    public void setHeaderCount(int headerCount){
        this.headerCount = headerCount;
    }

    public int getFooterCount() {
        return footerCount;
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        String key = event.getAppInfo().isIsEmu()?event.getAppInfo().getDownurl():event.getAppInfo().getSourceurl();
        int pos = findPosition(key, event.getAppInfo());
        // Apps without a bound row only get their list entry updated.
        if (!viewHolders.containsKey(key)) {
            return;
        }
        if (pos >= 0) {
            // The header count is added to the list index; footers follow the rows. For example,
            // index 3 with one header refreshes position 4. The payload has no effect because this
            // adapter has no payload-aware bind.
            notifyItemChanged(pos + headerCount, 0);
        }
    }

    /**
     * Each entry's download URL is compared for emulator events and its source URL otherwise, with
     * both sides trimmed by GameUtils.trimOrEmpty, so surrounding spaces do not prevent a match.
     * The first match takes the event's status, progress and download id, and its index is
     * returned; -1 means no entry matched.
     */
    private int findPosition(String url, AppInfo appInfo) {
        for (AppInfo info : apps) {
            if (GameUtils.trimOrEmpty(appInfo.isIsEmu()?info.getDownurl():info.getSourceurl()).equals(GameUtils.trimOrEmpty(url))) {
                info.setAppStatus(appInfo.getAppStatus());
                info.setProgress(appInfo.getProgress());
                info.setDownloadId(appInfo.getDownloadId());
                return apps.indexOf(info);
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts only apps; headers and footers are not added.
        return apps.size();
    }

    /**
     * Empties the caller's list in place, since apps is that same list.
     */
    public void clearList(){
        if(apps!=null){
            apps.clear();
            notifyDataSetChanged();
        }
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;                   //图标
        TextView nameView;                    //名称
        TextView sizeView;                    //大小
        FlowTagView tagView;                   //Tag
        TextView centerView;                  //中部文字
        TextView bottomLeftView;              //左下角
        TextView rankView;                    //排名
        ItemProgress progressBar;             //进度条
        LinearLayout itemLayout;              //点击事件
        ImageView badgeView;                  //角标
        public ViewHolder(View itemView) {
            super(itemView);
            badgeView=(ImageView)itemView.findViewById(R.id.iv_jieji_jiaobiao);
            logoView = (ImageView) itemView.findViewById(R.id.soft_logo);
            nameView = (TextView) itemView.findViewById(R.id.soft_name);
            bottomLeftView = (TextView) itemView.findViewById(R.id.bottom_left);
            rankView = (TextView) itemView.findViewById(R.id.tv_rank);
            tagView = (FlowTagView) itemView.findViewById(R.id.tagView);
            progressBar = (ItemProgress) itemView.findViewById(R.id.rank_ip_bar);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.soft_item_layout);
            sizeView = (TextView) itemView.findViewById(R.id.bottom_size);
            centerView = (TextView) itemView.findViewById(R.id.bottom_center);
            }
    }

    public void setShowRank(boolean showRank){
        this.showRank = showRank;
    }

    /**
     * Same as the two-argument constructor, but also records footerCount.
     */
    public RecycleViewVerticalAdapter(List<AppInfo> apps, Context context, int footerCount) {
        this.apps = apps;
        this.context = context;
        this.footerCount = footerCount;
        daoHelper =new AppInfoDaoHelper();
    }


    /**
     * If a list is already held, the new items are added to it, which also grows the caller's
     * list; if none is held, the given list is taken as is. Either way the whole list is redrawn.
     */
    public void appendApps(List<AppInfo> list) {
        if(apps!= null){
            apps.addAll(list);
        }else {
            apps=list;
        }
        notifyDataSetChanged();
    }

    public void setActionListener( RecycleViewDownloadAdapter.ItemActionListener listener){
        this.actionListener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emu_game_view, parent, false);
        return new ViewHolder(view);
    }

    public interface ItemClickListener{
        void onItemClick(View clickView, int position);
        void onItemLongClick(View clickView, int position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
       final AppInfo appInfo=apps.get(position);
       String key = appInfo.isIsEmu()?appInfo.getDownurl():appInfo.getSourceurl();
        // Stored before the views are set, so status events for this app find the row.
        viewHolders.put(key, holder);
       ImageLoadUtil.loadImage(context, appInfo.getLogo(), R.drawable.icon_default, R.drawable.icon_default, holder.logoView);
        if(appInfo.isIsEmu()){
            holder.badgeView.setVisibility(View.VISIBLE);
        }else {
            holder.badgeView.setVisibility(View.GONE);
        }
        // With showRank the rank starts at 4 and is always gray, so index 0 shows "4". Otherwise
        // it starts at 1 and indexes 0 to 2 use the main color: index 2 shows "3" in the main
        // color, and index 3 shows "4" in gray.
        if (showRank) {
            holder.rankView.setVisibility(View.VISIBLE);
            holder.rankView.setText(String.valueOf(position + 4));
            holder.rankView.setTextColor(ContextUtil.getColor(R.color.gray_91));
        } else {
            holder.rankView.setText(String.valueOf(position + 1));
            if (position <= 2) {
                holder.rankView.setTextColor(ContextUtil.getColor(R.color.main_color_style));
            } else {
                holder.rankView.setTextColor(ContextUtil.getColor(R.color.gray_91));
            }
        }
        holder.nameView.setText(appInfo.getName());
        // specialTips chooses what fills the middle area: if it is empty after trimming, the brief
        // summary shows; anything else shows the flow tags.
        String specialTips= GameUtils.trimOrEmpty(appInfo.getSpecialtips());
        String tags=GameUtils.trimOrEmpty(appInfo.getTagname());
        // The text is the first two tags joined, while the visibility check below uses the whole
        // trimmed tag string.
        holder.bottomLeftView.setText(GameUtils.joinFirstTwoTags(appInfo.getTagname()));
       // H5 entries show no size.
       if(!appInfo.isIsh5()){
           holder.sizeView.setText(appInfo.getSize());
       }else {
           holder.sizeView.setText("");
       }

        if(specialTips.length()<1){
            holder.tagView.setVisibility(View.GONE);
            holder.centerView.setVisibility(View.VISIBLE);
        }else{
            holder.tagView.setVisibility(View.VISIBLE);
            holder.centerView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the empty view's space in the row.
        if(tags.length()==0){
            holder.bottomLeftView.setVisibility(View.INVISIBLE);
        }else {
            holder.bottomLeftView.setVisibility(View.VISIBLE);
        }

        String tagsArray[]=null;

        // Comma-separated tips become separate tags: "a,b" gives two tags, and text with no comma
        // gives one.
        if(specialTips.indexOf(",")==-1){
            tagsArray= new String[]{specialTips};
        }else {
            tagsArray = specialTips.split(",");
        }

        // Tags are set even when the tag view is hidden.
        holder.tagView.setTags(tagsArray).refresh();
        holder.centerView.setText(appInfo.getBriefsummary());
        holder.itemLayout.setOnClickListener(new RecycleViewVerticalClickListener(this,position,appInfo));
        // Same one-based slot tag as the horizontal cards: index 0 gives "w1".
        holder.progressBar.setOnClickListener(new VerticalClickListener(appInfo,"w"+(position+1)));
        ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(), holder.progressBar,appInfo);
    }

    /**
     * Handles the progress button. Emulator entries launch the emulator, with the value of
     * getMoniqileixing as the package name, before the common click handling. H5 entries get
     * position and mid set on the AppInfo and open a page. All other entries go through the common
     * handling. Both non-H5 branches then redraw the progress bar of the holder stored under the
     * entry's URL key.
     */
    private class VerticalClickListener implements View.OnClickListener{

        private AppInfo appInfo;
        private String position;

        public VerticalClickListener(AppInfo info ,String position){
            this.appInfo = info;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            if(appInfo.isIsEmu()){
                String pkgname = appInfo.getMoniqileixing();
                GameUtils.launchEmu(context,pkgname,appInfo, GameUtils.parseIntSafe(appInfo.getMoniqibanbenhao()));
                ListUtil.handleAppClick(appInfo,context,channelIndex,mid,position);
                ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(),viewHolders.get(appInfo.getDownurl()).progressBar,appInfo);
            }else if(appInfo.isIsh5()){
                appInfo.setPosition(position);
                appInfo.setMid(mid);
                GameUtils.openH5Page(context,channelIndex,appInfo);
            }else{
                ListUtil.handleAppClick(appInfo,context,channelIndex,mid,position);
                ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(),viewHolders.get(appInfo.getSourceurl()).progressBar,appInfo);
            }
        }
    }

    /**
     * The id is just the index, so it follows the position rather than the app.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
