/*
 * Shows apps as horizontal cards, each with a name, an optional category line and a progress
 * button. As in the download list, binds store holders by URL key, and EventBus status events copy
 * status, progress and download id into the matching entry. Here the entry is updated before the
 * bound-key check, and the refresh uses the plain list index with no offset. The progress button
 * sends each click down one of four paths: the detail page, an emulator launch, an H5 page or the
 * common app click handling. The channelIndex and mid set through the setters are passed to those
 * paths.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.download.status.AppStatusEvent;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.ItemProgress;
import com.oem.zhyxt.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecycleViewHorizontalAdapter extends RecyclerView.Adapter<RecycleViewHorizontalAdapter.ViewHolder> {

    /**
     * Maps a URL key to the holder most recently bound for it; the click listener reads progress
     * bars from it.
     */
    private Map<String,ViewHolder> viewHolders = new HashMap<String,ViewHolder>();
    Activity activity;
    public List<AppInfo> apps = null;
    private RecyclerView recyclerView;
    int channelIndex;
    String mid;
    private String tag;
    /**
     * Read during each bind, so a change affects only rows bound afterwards.
     */
    private boolean showCategory = true;

    /**
     * Keeps the caller's list itself; apps must not be null for getItemCount and the binds.
     */
    public RecycleViewHorizontalAdapter(List<AppInfo> apps, Activity activity) {
        this.apps = apps;
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


            ImageView logoView;
            TextView nameView;
            TextView introView;
            ItemProgress progressBar;
            LinearLayout itemLayout;
            ImageView badgeView;

        public ViewHolder(View itemView) {
            super(itemView);

                logoView = (ImageView) itemView.findViewById(R.id.soft_logo);
                nameView = (TextView) itemView.findViewById(R.id.soft_name);
                introView = (TextView) itemView.findViewById(R.id.tv_item_app_intro);
                progressBar = (ItemProgress) itemView.findViewById(R.id.ip_bar);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.soft_item_layout);
                badgeView=(ImageView)itemView.findViewById(R.id.soft_jiaobiao);
        }
    }

    /**
     * Each list entry is exactly one card.
     */
    @Override
    public int getItemCount() {
        return apps.size();
    }

    public String getMid() {
        return mid;
    }

    /**
     * Runs on the main thread because it calls notifyItemChanged. Keys never bound here only
     * update the list entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        String key = event.getAppInfo().isIsEmu()?event.getAppInfo().getDownurl():event.getAppInfo().getSourceurl();
        int pos = findPosition(key, event.getAppInfo());
        if (!viewHolders.containsKey(key)) {
            return;
        }
        if (pos >= 0) {
            // With no payload-aware bind here, payload 0 still leads to a full onBindViewHolder
            // for that row.
            notifyItemChanged(pos, 0);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    /**
     * The first entry whose trimmed URL equals the trimmed url gets the event's status, progress
     * and download id, and its index is returned, or -1.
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
    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycleview_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AppInfo appInfo=apps.get(position);
        String key = appInfo.isIsEmu()?appInfo.getDownurl():appInfo.getSourceurl();
        // Registering the holder before anything else lets status events and the click listener
        // find it.
        viewHolders.put(key, holder);
        if(appInfo.isIsEmu()){
            holder.badgeView.setVisibility(View.VISIBLE);
        }else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // -1 marks an entry with no local drawable; any other value is loaded as a resource
        // instead of the logo URL.
        if (appInfo.logoRes != -1) {
            ImageLoadUtil.loadImage(activity, appInfo.logoRes, R.drawable.icon_default, R.drawable.icon_default, holder.logoView);
        } else {
            ImageLoadUtil.loadImage(activity, appInfo.getLogo(), R.drawable.icon_default, R.drawable.icon_default, holder.logoView);
        }
        holder.nameView.setText(appInfo.getName());
        // With showCategory false the intro line is hidden rather than given text.
        if (showCategory) {
            holder.introView.setText(appInfo.getCategoryname());
        } else {
            holder.introView.setVisibility(View.GONE);
        }
        holder.itemLayout.setOnClickListener(new RecycleViewHorizontalClickListener(this, appInfo, position));
        // The slot tag is "w" plus the one-based index, so index 2 gives "w3".
        holder.progressBar.setOnClickListener(new HorizontalClickListener(appInfo,"w"+(position+1)));
        ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(), holder.progressBar,appInfo);
    }

    /**
     * Branch order matters. The local-resource check comes first, so such an entry opens the
     * detail page even if it is an emulator or H5 entry, and an emulator entry is never handled as
     * H5.
     */
    private class HorizontalClickListener implements View.OnClickListener{

        private AppInfo appInfo;
        private String position;

        public HorizontalClickListener(AppInfo info ,String position){
            this.appInfo = info;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Entries with a local logo resource go straight to the detail page, with the row's
            // slot tag, e.g. "w1".
            if(appInfo.logoRes!=-1){
                GameUtils.openSoftDetailWithStats(activity, appInfo, channelIndex, "", mid, position);
                return;
            }
            if(appInfo.isIsEmu()){
                String pkgname = appInfo.getMoniqibaoming();
                GameUtils.launchEmu(activity,pkgname,appInfo, GameUtils.parseIntSafe(appInfo.getMoniqibanbenhao()));
                ListUtil.handleAppClick(appInfo,activity,channelIndex,mid,position);
                // The progress bar is found in the map under the download URL, the same key used
                // for emulator entries at bind time.
                ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(),viewHolders.get(appInfo.getDownurl()).progressBar,appInfo);
            }else if(appInfo.isIsh5()){
                // Position and mid are written onto the AppInfo so openH5Page receives them with
                // the entry; this branch does not redraw the progress bar.
                appInfo.setPosition(position);
                appInfo.setMid(mid);
                GameUtils.openH5Page(activity,channelIndex,appInfo);
            }else{
                ListUtil.handleAppClick(appInfo,activity,channelIndex,mid,position);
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
