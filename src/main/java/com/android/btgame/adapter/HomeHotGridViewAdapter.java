/*
 * Grid adapter over AppInfo items, built on BaseListAdapter. convert fills each cell's icon, name
 * and emulator badge, and attaches a listener that stops video, finishes the activity and opens
 * the app's detail page with the adapter's type and keyword. holderCache maps a URL key to an
 * ItemViewHolder; entries are only added, never removed. getView chooses between the base class's
 * getView and ViewHolderHelper.get depending on how many children the grid already has.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.common.BaseListAdapter;
import com.android.btgame.common.ViewHolderHelper;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.app.common.event.StopVideoEvent;

public class HomeHotGridViewAdapter extends BaseListAdapter<AppInfo> {
    private static final String TAG = "HomeHotGridViewAdapter";
    private int type;
    private String keyword;
    /**
     * Keyed by the download URL for emulator items and by the source URL for others, both trimmed.
     * Items sharing a key share one holder.
     */
    private Map<String, ItemViewHolder> holderCache = new HashMap<>();

    private Activity activity;

    public HomeHotGridViewAdapter(Activity context, List<AppInfo> items, int layoutId) {
        super(context, items, layoutId);
        activity = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only when the position equals the grid's current child count does the base getView run.
        // Otherwise the cell comes straight from ViewHolderHelper.get, and convert is not called
        // from this method.
        if (viewGroup.getChildCount() == position) {
            return super.getView(position, view, viewGroup);
        } else {
            return ViewHolderHelper.get(context, view, viewGroup, layoutId, position).getConvertView();
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Swaps the list without notifying, while updateItems also calls notifyDataSetChanged.
     */
    public void setItems(List<AppInfo> items) {
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void updateItems(List<AppInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<AppInfo> getItems() {
        return this.items;
    }

    @Override
    public void convert(ViewHolderHelper helper, AppInfo item) {
        String cacheKey;
        if (item.isIsEmu()) {
            cacheKey = GameUtils.trimOrEmpty(item.getDownurl());
        } else {
            cacheKey = GameUtils.trimOrEmpty(item.getSourceurl());
        }
        ItemViewHolder holder;
        if (holderCache.containsKey(cacheKey)) {
            holder = holderCache.get(cacheKey);
        } else {
            holder = new ItemViewHolder();
            holderCache.put(cacheKey, holder);
        }

        // The holder's fields are overwritten on every call, so a cached holder always points at
        // the cell bound most recently for its key.
        holder.icon = (ImageView) helper.getView(R.id.iv_soft_logo);
        holder.badge = (ImageView) helper.getView(R.id.iv_soft_logo_jiaobiao);
        holder.name = (TextView) helper.getView(R.id.tv_item_app_name);

        ImageLoadUtil.loadImage(item.getLogo(), holder.icon);
        holder.name.setText(item.getName());

        // Each bind attaches a new listener carrying the item shown now.
        holder.icon.setOnClickListener(new ItemClickListener(item));

        if (item.isIsEmu()){
            holder.badge.setVisibility(View.VISIBLE);
        }else {
            holder.badge.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class so it can read the adapter's activity, type and keyword.
     */
    public class ItemClickListener implements View.OnClickListener {
        private AppInfo info;

        public ItemClickListener(AppInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new StopVideoEvent());
            activity.finish();
            // type and keyword are read at click time, so a setType or setKeyword call after
            // binding still affects existing listeners.
            GameUtils.openSoftDetailWithStats(activity, info, type, keyword, "", "");
        }
    }

    private class ItemViewHolder {
        ImageView icon;
        TextView name;
        ImageView badge;
    }
}
