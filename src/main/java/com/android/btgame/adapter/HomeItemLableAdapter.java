/*
 * Binds home-game labels into bordered text views. A label with a color gets its title in white, a
 * background chosen by its position and a click listener; a label without a color is blanked. One
 * constructor takes the list up front, and the other relies on setData.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.model.HomeLabelBean;
import com.android.btgame.view.TextViewBorder;
import com.oem.zhyxt.R;

import java.util.List;

/**
 * 首页游戏列表item标签adapter
 *
 */
public class HomeItemLableAdapter extends RecyclerView.Adapter<HomeItemLableAdapter.ViewHolder> {
    /**
     * This list is null after the three-argument constructor until setData is called, and
     * getItemCount would throw on it.
     */
    List<HomeLabelBean> items;
    Activity activity;
    String tag;
    int level;
    public HomeItemLableAdapter(Activity activity, List<HomeLabelBean> items, String tag, int level) {
        this.activity = activity;
        this.items = items;
        this.tag = tag;
        this.level = level;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only replaces the reference and notifies nothing, so the new list shows once the
     * RecyclerView next counts or binds rows.
     */
    public void setData(List<HomeLabelBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

            // A label with a null color is shown with no text, background or listener.
            if(items.get(position).getColor() != null){
                holder.mTvTitle.setText(items.get(position).getTitle());
                // Text is always white on this path. The position-based background, not the
                // label's own color value, is what varies.
                holder.mTvTitle.setTextColor(Color.parseColor("#ffffff"));
                // Backgrounds run blue, red, yellow, red, yellow, blue for positions 0 to 5. Any
                // later position matches no case and keeps whatever background the view already
                // has.
                switch (position) {
                    case 0:
                        holder.mTvTitle.setBackground(activity.getResources().getDrawable(R.drawable.home_lable_item_blue));
                        break;
                    case 1:
                        holder.mTvTitle.setBackground(activity.getResources().getDrawable(R.drawable.home_lable_item_red));
                        break;
                    case 2:
                        holder.mTvTitle.setBackground(activity.getResources().getDrawable(R.drawable.home_lable_item_yellow));
                        break;
                    case 3:
                        holder.mTvTitle.setBackground(activity.getResources().getDrawable(R.drawable.home_lable_item_red));
                        break;
                    case 4:
                        holder.mTvTitle.setBackground(activity.getResources().getDrawable(R.drawable.home_lable_item_yellow));
                        break;
                    case 5:
                        holder.mTvTitle.setBackground(activity.getResources().getDrawable(R.drawable.home_lable_item_blue));
                        break;
                }

                // A fresh listener on each bind ties the click to this row's current position.
                holder.mTvTitle.setOnClickListener(new LabelClickListener(this, position));
        } else {
                // All three properties are reset because holders are reused. Without this, a blank
                // label could still show an earlier label's text, background or click action.
                holder.mTvTitle.setText("");
                holder.mTvTitle.setBackground(null);
                holder.mTvTitle.setOnClickListener(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout parameters are not applied and
        // RecyclerView supplies default ones.
        View convertView = View.inflate(activity,
                R.layout.home_item_lable_tx, null);
        return new ViewHolder(convertView);
    }

    /**
     * Leaves items null, so setData has to run before the RecyclerView asks for a count.
     */
    public HomeItemLableAdapter(Activity activity, String tag, int level) {
        this.activity = activity;
        this.tag = tag;
        this.level = level;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_home_item_lable)
        TextViewBorder mTvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
