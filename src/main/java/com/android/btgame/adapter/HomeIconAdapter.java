/*
 * Shows home icons in a RecyclerView. Each HomeIconBean supplies a title and a logo URL, and each
 * row's container gets a click listener built from this adapter and the row position. The activity
 * is used only to inflate rows.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.model.HomeIconInfo;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import app.base.ui.listener.ItemClickListener;

import java.util.List;

/**
 * 首页icon适配器
 */

public class HomeIconAdapter extends RecyclerView.Adapter<HomeIconAdapter.ViewHolder> {
    /**
     * This list is read directly on every count and bind, so it must be non-null. Changes to it
     * appear only when the RecyclerView counts or binds again.
     */
    List<HomeIconInfo.HomeIconBean> items;
    private Activity activity;
    ItemClickListener listener;

    public HomeIconAdapter(Activity activity, List<HomeIconInfo.HomeIconBean> items, ItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvTitle.setText(items.get(position).getTitle());
        ImageLoadUtil.loadImage(items.get(position).getLogo(), holder.mIvImg);
        // A new listener is made on every bind, so a recycled row never keeps the position of the
        // item it showed before.
        holder.mLlHomeIcon.setOnClickListener(new HomeIconClickListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(activity,
                R.layout.item_home_icon, null);
        return new ViewHolder(convertView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_home_icon)
        TextView mTvTitle;
        @BindView(R.id.iv_home_icon)
        ImageView mIvImg;
        @BindView(R.id.ll_item_home_icon)
        LinearLayout mLlHomeIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
