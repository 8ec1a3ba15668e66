/*
 * Binds AppInfo entries into horizontal rows with a TextImageView logo that can carry a head-tips
 * badge, a name, an optional category line and a download progress control. Each bind stores the
 * holder in holderMap under the app's key url, which is the download url for emulator apps and the
 * source url for others, and draws progress through ListUtil.updateAppProgress. onEvent syncs the
 * matching list entry from a status event, then rebinds the row only if its url was bound here.
 * Row taps go to RecycleTextHorizontalClickListener. Progress taps go to TextItemClickListener,
 * which picks the detail, emulator, download or H5 path from the app's fields.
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

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.ItemProgress;
import com.android.btgame.view.TextImageView;
import com.oem.zhyxt.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.events.download.status.AppStatusEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecycleTextHorizontalAdapter extends RecyclerView.Adapter<RecycleTextHorizontalAdapter.ViewHolder> {

    Activity activity;
    public List<AppInfo> appList = null;
    int position;
    String mid;
    private RecyclerView recyclerView;
    private String downloadKey;
    /**
     * TextItemClickListener reads the progress control back from this map by the same url, so the
     * map must hold a holder for any app whose progress can be clicked.
     */
    private Map<String, ViewHolder> holderMap = new HashMap<String, ViewHolder>();//用于映射下载列表和item
    /**
     * Read at each bind, so a change takes effect only for rows bound afterwards.
     */
    private boolean showCategory = true;

    /**
     * The list is kept by reference, so the caller's changes to it show up in getItemCount.
     */
    public RecycleTextHorizontalAdapter(List<AppInfo> data, Activity act) {
        this.appList = data;
        this.activity = act;
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public String getMid() {
        return mid;
    }

    //下载监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        // Emulator apps are keyed by download url, others by source url, matching the key stored
        // at bind. Events for apps never bound here only update the list entry.
        String key = event.getAppInfo().isIsEmu() ? event.getAppInfo().getDownurl() : event.getAppInfo().getSourceurl();
        // This runs before the holderMap test so that entries not yet bound still receive the
        // latest status and draw it correctly when first bound.
        int index = findAppPosition(key, event.getAppInfo());
        if (!holderMap.containsKey(key)) {
            return;
        }
        if (index >= 0) {
            // With no payload override, the full onBindViewHolder runs again for that row.
            notifyItemChanged(index, 0);
        }
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The url kind follows the event app's emulator flag. Each entry's url and prevKey are
     * compared trimmed. Returns the first match's index or -1.
     */
    private int findAppPosition(String prevKey, AppInfo p) {
        for (AppInfo a : appList) {
            String key = p.isIsEmu() ? a.getDownurl() : a.getSourceurl();
            key = GameUtils.trimOrEmpty(key);
            if (key.equals(GameUtils.trimOrEmpty(prevKey))) {
                // Copying these into the list entry lets any later bind of the entry draw its
                // current progress.
                a.setAppStatus(p.getAppStatus());
                a.setProgress(p.getProgress());
                a.setDownloadId(p.getDownloadId());
                return appList.indexOf(a);
            }
        }
        return -1;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setShowCategory(boolean isShow) {
        showCategory = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycleview_textimg_horizontal, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AppInfo app = appList.get(position);
        String downloadUrl = app.isIsEmu() ? app.getDownurl() : app.getSourceurl();
        // Overwrites any earlier holder for this url, so clicks and events reach the most recently
        // bound holder.
        holderMap.put(downloadUrl, holder);
        if (app.isIsEmu()) {
            holder.jiaobiao.setVisibility(View.VISIBLE);//显示角标
        } else {
            holder.jiaobiao.setVisibility(View.GONE);
        }

        // A logoRes of -1 means there is no local drawable, so the logo url is loaded instead.
        if (app.logoRes != -1) {
            ImageLoadUtil.loadImage(activity, app.logoRes, R.drawable.icon_default, R.drawable.icon_default, holder.logo);
        } else {
            ImageLoadUtil.loadImage(activity, app.getLogo(), R.drawable.icon_default,
                    R.drawable.icon_default, holder.logo);
        }
        // The badge is switched off explicitly when there are no tips, so a recycled holder does
        // not keep the previous app's message.
        if (app.getHeadtips() != null) {
            holder.logo.setHaveMesage(true);
            holder.logo.setMessage(app.getHeadtips());
            holder.logo.setPointMode(3);
        } else {
            holder.logo.setHaveMesage(false);
        }
        holder.name.setText(app.getName());
        // Once hidden, the intro view stays hidden on a recycled holder, because no branch here
        // makes it visible again.
        if (showCategory) {
            holder.intro.setText(app.getCategoryname());
        } else {
            holder.intro.setVisibility(View.GONE);
        }
        holder.softItemLayout.setOnClickListener(new RecycleTextHorizontalClickListener(this, app, position));
        // The tag is 1-based: position 0 gives "w1".
        holder.progressBar.setOnClickListener(new TextItemClickListener(app, "w" + (position + 1)));
        // Redrawing at bind makes a recycled holder show this entry's state and not the state of
        // the app it held before.
        ListUtil.updateAppProgress(app.getAppStatus(), app.getProgress(), holder.progressBar, app);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position and mid are read from the adapter's fields when the click happens, so position is
     * the value last given to setPosition, not the row index.
     */
    private class TextItemClickListener implements View.OnClickListener {
        private AppInfo info;
        private String positionTag;

        public TextItemClickListener(AppInfo info, String positionTag) {
            this.info = info;
            this.positionTag = positionTag;

        }

        @Override
        public void onClick(View view) {
            // Items with a local drawable open the detail page instead of downloading, with the
            // row's slot tag, e.g. "w1" for the first row.
            if (info.logoRes != -1) {
                GameUtils.openSoftDetailWithStats(activity, info, position, "", mid, positionTag);
                return;
            }
            // Emulator apps pass getMoniqibaoming and getMoniqibanbenhao, parsed by
            // GameUtils.parseIntSafe, to GameUtils.launchEmu. They then run the shared click
            // handling and redraw progress on the holder stored under the download url.
            if (info.isIsEmu()) {
                String pkgname = info.getMoniqibaoming();
                GameUtils.launchEmu(activity, pkgname, info, GameUtils.parseIntSafe(info.getMoniqibanbenhao()));
                ListUtil.handleAppClick(info, activity, position, mid, positionTag);
                ListUtil.updateAppProgress(info.getAppStatus(), info.getProgress(), holderMap.get(info.getDownurl()).progressBar, info);
            } else if (!info.isIsh5()) {
                ListUtil.handleAppClick(info, activity, position, mid, positionTag);
                ListUtil.updateAppProgress(info.getAppStatus(), info.getProgress(), holderMap.get(info.getSourceurl()).progressBar, info);
            } else {
                // openH5Page takes only the activity, position and app, so the tag and mid are
                // stored on the AppInfo before the call.
                info.setPosition(positionTag);
                info.setMid(mid);
                GameUtils.openH5Page(activity, position, info);
            }
        }
    }

    /**
     * logo must be a TextImageView in item_recycleview_textimg_horizontal, because the badge calls
     * in onBindViewHolder need that type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView jiaobiao;//标注
        TextImageView logo;
        TextView name;
        TextView intro;
        ItemProgress progressBar;
        LinearLayout softItemLayout;

        public ViewHolder(View view) {
            super(view);
            jiaobiao = (ImageView) view.findViewById(R.id.soft_jiaobiao);
            logo = (TextImageView) view.findViewById(R.id.soft_logo);
            name = (TextView) view.findViewById(R.id.soft_name);
            intro = (TextView) view.findViewById(R.id.tv_item_app_intro);
            progressBar = (ItemProgress) view.findViewById(R.id.ip_bar);
            softItemLayout = (LinearLayout) view.findViewById(R.id.soft_item_layout);
        }
    }
}
