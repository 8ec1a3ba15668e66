/*
 * Shows a swipeable list of apps with a selection mode, bulk delete and a per-row progress button.
 * Each bind records the row's holder in a map keyed by the download URL for emulator entries and
 * by the source URL otherwise. An EventBus status event is acted on only when its key is in that
 * map; it then copies status, progress and download id into the matching list entry and asks for a
 * partial rebind with a payload. The payload-aware bind redraws only the progress bar, while the
 * plain bind sets every view and click listener. Selection is kept twice, as each AppInfo's
 * isSelected flag and in selectedApps, and the methods here change both together.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.download.status.AppStatusEvent;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.common.ExecutorHolder;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.Logger;
import com.android.btgame.view.ItemProgress;
import com.android.btgame.activity.netui.dialog.LoadingDialog;
import com.android.btgame.view.swipe.SwipeLayout;
import com.android.btgame.view.swipe.adapters.RecyclerSwipeAdapter;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecycleViewDownloadAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Maps a URL key to the holder most recently bound for it. A rebind overwrites the entry, and
     * nothing in this class removes entries.
     */
    private Map<String,ViewHolder> viewHolders = new HashMap<String, ViewHolder>();
    Context context;
    /**
     * Holds the caller's list itself, not a copy, so getItemCount and the binds read whatever the
     * caller puts in it.
     */
    public List<AppInfo> apps = null;
    /**
     * After selectAll this holds the same AppInfo objects as apps, each with isSelected true;
     * clearSelection resets those flags and empties it.
     */
    public List<AppInfo> selectedApps = new ArrayList<>();
    /**
     * Added to a list index when notifying, to skip rows placed before the apps; with offset 1,
     * list index 2 refreshes adapter position 3.
     */
    public int offset = 0;
    LoadingDialog loadingDialog;
    ItemActionListener listener;
    AppInfoDaoHelper daoHelper = new AppInfoDaoHelper();

    public RecycleViewDownloadAdapter(List<AppInfo> apps, Context context) {
        this.apps = apps;
        this.context = context;
        // One dialog serves every delete, and touches outside it cannot dismiss it.
        loadingDialog=new LoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Caches the views of one item_download_view row so binds don't look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView nameView;
        TextView tagView;
        TextView briefView; // 简介
        TextView titleView; // 标题
        ImageView checkView; //选中
        FrameLayout checkContainer; //选中
        ItemProgress progressBar;
        LinearLayout itemLayout;
        SwipeLayout swipeLayout;
        TextView deleteView; //删除
        ImageView badgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            logoView = (ImageView) itemView.findViewById(R.id.soft_logo);
            checkView = (ImageView) itemView.findViewById(R.id.iv_check);
            checkContainer = (FrameLayout) itemView.findViewById(R.id.fl_check);
            nameView = (TextView) itemView.findViewById(R.id.soft_name);
            briefView = (TextView) itemView.findViewById(R.id.bottom_left);
            tagView = (TextView) itemView.findViewById(R.id.tagView);
            progressBar = (ItemProgress) itemView.findViewById(R.id.rank_ip_bar);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.soft_item_layout);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            badgeView=(ImageView)itemView.findViewById(R.id.soft_logo_jiaobiao);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only apps, so rows covered by offset are not included; apps must not be null.
        return apps.size();
    }

    public void setOffset(int offset){
        this.offset = offset;
    }


    /**
     * The dialog is shown before the delete task is queued, so it is already visible while
     * DeleteAppsRunnable, which is given this adapter, runs on the task executor.
     */
    public void deleteSelected(){
        loadingDialog.setMessage("删除中");
        loadingDialog.show();
        ExecutorHolder.TaskExecutor.getInstance().execute(new DeleteAppsRunnable(this));
    }

    /**
     * Returns the live list, so any change the caller makes to it changes the adapter's selection.
     */
    public List<AppInfo> getSelectedApps() {
        return selectedApps;
    }

    /**
     * Clearing first stops repeated calls from adding duplicates: with three apps, selectedApps
     * holds three entries however often this runs. Unlike clearSelection, it does not call the
     * listener.
     */
    public void selectAll() {
        selectedApps.clear();
        for (AppInfo app : apps) {
            app.isSelected = true;
            selectedApps.add(app);
        }
        notifyDataSetChanged();
    }

    /**
     * Runs on the main thread once the adapter is registered with EventBus. If no row was ever
     * bound for the key, the method returns before findPosition, so that list entry keeps its old
     * status. Otherwise the row at list index plus offset gets payload 0, which goes to the
     * payload-aware bind below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        Logger.debug("getPosition=onEvent");
        String key = event.getAppInfo().isIsEmu()?event.getAppInfo().getDownurl():event.getAppInfo().getSourceurl();
        if (!viewHolders.containsKey(key)) {
            return;
        }
        int pos = findPosition(key, event.getAppInfo());
        if (pos >= 0) {
            notifyItemChanged(pos + offset, 0);
        }
    }

    /**
     * Returns the index of the first app whose trimmed URL equals url trimmed, or -1. The event's isIsEmu
     * flag picks which URL field of each entry is compared, and the match is updated in place.
     */
    private int findPosition(String url, AppInfo appInfo) {
        Logger.debug("getPosition="+url);
        for (AppInfo info : apps) {
            if (GameUtils.trimOrEmpty(appInfo.isIsEmu()?info.getDownurl():info.getSourceurl()).equals(GameUtils.trimOrEmpty(url))) {
                Logger.debug("getPosition statueTitle="+appInfo.statueTitle+" statue="+appInfo.getAppStatus());
                info.setAppStatus(appInfo.getAppStatus());
                info.setProgress(appInfo.getProgress());
                info.setDownloadId(appInfo.getDownloadId());
                return apps.indexOf(info);
            }
        }
        return -1;
    }


    /**
     * A holder detached while its swipe layout is not closed is marked not recyclable, so
     * RecyclerView will not rebind it to another position in that state.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ViewHolder) {
            if (((ViewHolder) holder).swipeLayout.getOpenStatus() != SwipeLayout.Status.Close) {
                (holder).setIsRecyclable(false);
            }
        }
    }

    /**
     * Every row uses the same layout, so the swipe view id is the same for all positions.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Does nothing when nothing is selected, so the listener callback and the full refresh fire
     * only when a selection is actually cleared.
     */
    public void clearSelection() {
        if (selectedApps.size() > 0) {
            for (AppInfo info : selectedApps) {
                info.isSelected = false;
            }
            selectedApps.clear();
            if (listener != null) {
                listener.onSelectAllChanged(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks for the host screen; clearSelection itself reports onSelectAllChanged(false).
     */
    public interface ItemActionListener {
        void onSelectionChanged(boolean hasSelected);
        void onItemClick(View clickView, int position);
        void onItemLongClick(View clickView, int position);
        void onSelectAllChanged(boolean isAllSelect);
        void onDeleteFinished(boolean isEmpty);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_view, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Full bind. The holder is stored under its URL key first, so later status events for this app
     * reach it. setEnabled(!isSelected) draws selected entries in the check image's disabled
     * state. The listeners are rebuilt on each bind and capture the list index, without offset.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof ViewHolder) {
            ViewHolder holderView= (ViewHolder) viewHolder;
            final AppInfo appInfo=apps.get(position);

            if(appInfo.isIsEmu()){
                holderView.badgeView.setVisibility(View.VISIBLE);
            }else {
                holderView.badgeView.setVisibility(View.GONE);
            }
           String key = appInfo.isIsEmu()?appInfo.getDownurl():appInfo.getSourceurl();
            viewHolders.put(key, holderView);
           ImageLoadUtil.loadImage(context, appInfo.getLogo(), R.drawable.icon_default, R.drawable.icon_default, holderView.logoView);
            holderView.nameView.setText(appInfo.getName());
            // The first two tags are joined and trimmed here; the result is set further down,
            // after the title.
            String tags= GameUtils.joinFirstTwoTags(appInfo.getTagname());
            tags= GameUtils.trimOrEmpty(tags);
            holderView.briefView.setText(appInfo.getBriefsummary());
            holderView.checkView.setEnabled(!appInfo.isSelected);

            if (TextUtils.isEmpty(appInfo.statueTitle)) {
                holderView.titleView.setVisibility(View.GONE);
            } else {
                holderView.titleView.setVisibility(View.VISIBLE);
                holderView.titleView.setText(appInfo.statueTitle);
            }

            holderView.tagView.setText(tags);
            holderView.itemLayout.setOnClickListener(new RecycleViewDownloadClickListener(this, appInfo, position));
            holderView.itemLayout.setOnLongClickListener(new RecycleViewDownloadLongClickListener(this, position));
            holderView.deleteView.setOnClickListener(new RecycleViewDownloadItemClickListener(this, position));
            holderView.checkContainer.setOnClickListener(new RecycleViewDownloadSelectClickListener(this, appInfo));
            // The slot string is one-based: list index 0 gives "1".
            holderView.progressBar.setOnClickListener(new DownloadClickListener(appInfo,position+1+""));
            ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(), holderView.progressBar,appInfo);
            // Registers the row under this position with the base class's item manager, which the
            // click listener also uses to close open rows.
            itemManager.bind(holderView.itemView, position);
        }

    }

    /**
     * An empty payload list falls back to the superclass for a full bind. Any payload, such as the
     * 0 sent from onEvent, only redraws the progress bar from the entry's status and progress,
     * leaving the image, texts and listeners as they were.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        if(payloads.isEmpty()){
            super.onBindViewHolder(viewHolder,position,payloads);
        }else{
            if(viewHolder instanceof ViewHolder){
                ViewHolder holderView= (ViewHolder) viewHolder;
                AppInfo appInfo=apps.get(position);
                ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(),holderView.progressBar,appInfo);
            }
        }
    }


    /**
     * Handles the progress button. Open swipe rows are closed first. Emulator entries launch the
     * emulator with the package name and the parsed version before the common click handling. Both
     * branches pass the fixed channel value 960 and an empty mid, then redraw the progress bar of
     * the holder stored under the entry's URL key; the same bind that created this listener put
     * that key in the map.
     */
    private class DownloadClickListener implements View.OnClickListener{

        private AppInfo appInfo;
        private String position;

        public DownloadClickListener(AppInfo info , String position){
            this.appInfo = info;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            itemManager.closeAllItems();
            if(appInfo.isIsEmu()){
                String pkgname = appInfo.getMoniqibaoming();
                GameUtils.launchEmu(context,pkgname,appInfo, GameUtils.parseIntSafe(appInfo.getMoniqibanbenhao()));
                ListUtil.handleAppClick(appInfo,context,960,"",position);
                ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(),viewHolders.get(appInfo.getDownurl()).progressBar,appInfo);
            }else{
                ListUtil.handleAppClick(appInfo,context,960,"",position);
                ListUtil.updateAppProgress(appInfo.getAppStatus(), appInfo.getProgress(),viewHolders.get(appInfo.getSourceurl()).progressBar,appInfo);
            }
        }
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
