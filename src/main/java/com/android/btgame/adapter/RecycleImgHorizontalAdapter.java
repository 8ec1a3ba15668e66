/*
 * Binds a list of AppInfo entries into horizontal cards that show a logo, a name, a summary line
 * and a thumbnail sized from the screen width. The constructor reads the screen size once. Each
 * bind stores the holder in holderMap under the app's key url, which is the download url for
 * emulator apps and the source url for others. When registered with EventBus, onEvent receives
 * status events on the main thread and uses the same key to copy status, progress and download id
 * into the matching list entry, then marks that row changed. Card taps go to
 * RecycleImgHorizontalClickListener with this adapter, the app and the bind-time position.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.events.download.status.AppStatusEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecycleImgHorizontalAdapter extends RecyclerView.Adapter<RecycleImgHorizontalAdapter.ViewHolder> {

    /**
     * Filled by initScreenSize from the constructor; only screenWidth is used, to size each card
     * at bind.
     */
    private int screenWidth;
    private int screenHeight;
    Activity activity;
    public List<AppInfo> appList = null;
    int position;
    String mid;
    private String downloadKey;

    private RecyclerView recyclerView;
    /**
     * Keys are the url chosen at bind. A later bind of the same url replaces the holder, and keys
     * are never removed, so onEvent only tests whether a url was ever bound here.
     */
    private Map<String, ViewHolder> holderMap = new HashMap<String, ViewHolder>();//用于映射下载列表和item
    private boolean showCategory = true;

    /**
     * The activity must be non-null because initScreenSize reads its window service at once. The
     * list is kept by reference, so the caller's changes to it show up in getItemCount.
     */
    public RecycleImgHorizontalAdapter(List<AppInfo> data, Activity act) {
        this.appList = data;
        this.activity = act;
        initScreenSize();
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMid() {
        return mid;
    }

    //下载监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {
        // Uses the same url choice as onBindViewHolder, so the holderMap test below only passes
        // for apps that were bound in this adapter.
        String key = event.getAppInfo().isIsEmu() ? event.getAppInfo().getDownurl() : event.getAppInfo().getSourceurl();
        if (!holderMap.containsKey(key)) {
            return;
        }
        int index = findAppPosition(key, event.getAppInfo());
        if (index >= 0) {
            // Passing a payload marks a partial change; this adapter does not override the payload
            // form of onBindViewHolder, so the full bind runs again for that row.
            notifyItemChanged(index, 0);
        }
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public void initScreenSize() {
        // widthPixels and heightPixels are the display size in pixels when this runs; they change
        // only if initScreenSize is called again.
        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        final float density = dm.density;
        int densityDPI = dm.densityDpi;
    }

    /**
     * Picks each entry's download or source url by the event app's emulator flag and trims it with
     * GameUtils.trimOrEmpty. prevKey is compared as given. On the first match it copies status,
     * progress and download id into the entry and returns its index, so a match on the third entry
     * gives 2; with no match it returns -1.
     */
    private int findAppPosition(String prevKey, AppInfo p) {
        for (AppInfo a : appList) {
            String key = p.isIsEmu() ? a.getDownurl() : a.getSourceurl();
            key = GameUtils.trimOrEmpty(key);
            if (key.equals(prevKey)) {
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
                .inflate(R.layout.item_recycleview_img_horizontal, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AppInfo app = appList.get(position);
        String downloadUrl = app.isIsEmu() ? app.getDownurl() : app.getSourceurl();
        // Overwrites any earlier holder stored for this url, so the map keeps the most recent
        // holder per url.
        holderMap.put(downloadUrl, holder);
        if (app.isIsEmu()) {
            holder.jiaobiao.setVisibility(View.VISIBLE);//显示角标
        } else {
            holder.jiaobiao.setVisibility(View.GONE);
        }
        // A logoRes of -1 means there is no local drawable, so the logo url is loaded instead;
        // icon_default fills both drawable slots.
        if (app.logoRes != -1) {
            ImageLoadUtil.loadImage(activity, app.logoRes, R.drawable.icon_default, R.drawable.icon_default, holder.logo);
        } else {
            ImageLoadUtil.loadImage(activity, app.getLogo(), R.drawable.icon_default,
                    R.drawable.icon_default, holder.logo);
        }
        holder.name.setText(app.getName());
        // Once hidden, the intro view stays hidden on a recycled holder, because no branch here
        // makes it visible again.
        if (showCategory) {
            holder.intro.setText(app.getCategoryname());
        } else {
            holder.intro.setVisibility(View.GONE);
        }
        // The card is two thirds of the screen width and half as tall: a 1080 px screen gives w =
        // 720 and h = 360. The thumbnail gets the same size.
        double width = screenWidth;
        ViewGroup.LayoutParams lp = holder.recyLayout.getLayoutParams();
        int w = (int) (width / 1.5);
        int h = w / 2;
        lp.height = h;
        holder.recyLayout.getLayoutParams().width = w;
        holder.itemImage.getLayoutParams().width = w;
        holder.itemImage.getLayoutParams().height = h;
        holder.itemText.setText(app.getBriefsummary());
        ImageLoadUtil.loadImage(activity, app.getThumb(), R.drawable.icon_default, holder.itemImage);
        // Replaces the intro text set above with the tags joined by GameUtils.joinFirstTwoTags,
        // then " | " and the size.
        holder.intro.setText(GameUtils.joinFirstTwoTags(app.getTagname()) + " | " + app.getSize());

        // The listener captures the position at bind time.
        holder.softItemLayout.setOnClickListener(new RecycleImgHorizontalClickListener(this, app, position));
    }

    /**
     * Looks up the child views once per inflated item. The ids must exist in
     * item_recycleview_img_horizontal with these view types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout recyLayout;
        TextView itemText;
        ImageView itemImage;
        ImageView jiaobiao;//标注
        ImageView logo;
        TextView name;
        TextView intro;
        LinearLayout softItemLayout;

        public ViewHolder(View view) {
            super(view);
            recyLayout = (RelativeLayout) view.findViewById(R.id.item_recy_rl);
            itemText = (TextView) view.findViewById(R.id.item_recy_txt);
            itemImage = (ImageView) view.findViewById(R.id.item_recy_img);

            jiaobiao = (ImageView) view.findViewById(R.id.soft_jiaobiao);
            logo = (ImageView) view.findViewById(R.id.soft_logo);
            name = (TextView) view.findViewById(R.id.soft_name);
            intro = (TextView) view.findViewById(R.id.tv_item_app_intro);
            softItemLayout = (LinearLayout) view.findViewById(R.id.soft_item_layout);
        }
    }
}
