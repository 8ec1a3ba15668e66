/*
 * Lists AppInfo entries as selectable rows with an icon, a name, tag tips, either special tags or
 * a brief summary, and a check box. Each bind attaches a GuideDownCheckedListener built with this
 * adapter and the row position. It then sets the box from the entry's exts value, so every check
 * change reaches that listener.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.view.FlowTagView;
import com.android.btgame.view.FlowTipView;
import com.oem.zhyxt.R;
import base.app.common.listener.CheckedChangeListener;

import java.util.List;

public class GuideDownAdapter extends RecyclerView.Adapter<GuideDownAdapter.ViewHolder> {
    Activity activity;
    List<AppInfo> items;
    CheckedChangeListener listener;

    public GuideDownAdapter(Activity activity, List<AppInfo> items, CheckedChangeListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The default icon serves as both the placeholder and the error image for the logo.
        ImageLoadUtil.loadImage(activity, items.get(position).getLogo(), R.drawable.icon_default, R.drawable.icon_default, holder.mIvIcon);
        holder.mTvName.setText(items.get(position).getName());
        // Tag and tip text are trimmed before being split on commas. For example, tagname
        // "RPG,Action" becomes two tips and "RPG" becomes one.
        String tagName = GameUtils.trimOrEmpty(items.get(position).getTagname());
        String specialName = GameUtils.trimOrEmpty(items.get(position).getSpecialtips());
        holder.tip.setTips(tagName.indexOf(",") == -1 ? new String[]{tagName} : tagName.split(",")).build();
        // The listener is replaced before setChecked, so the check below is delivered to the
        // listener for this position and not to one left over from the row this holder showed
        // before.
        holder.mCbDown.setOnCheckedChangeListener(new GuideDownCheckedListener(this, position));
        // An exts value of "1" checks the box; any other value unchecks it.
        if (items.get(position).getExts().equals("1")) {
            holder.mCbDown.setChecked(true);
        } else {
            holder.mCbDown.setChecked(false);
        }

        // Rows without special tips hide the tag view and show the brief summary instead;
        // otherwise the tags replace the summary.
        if (specialName.length() == 0) {
            holder.tag.setVisibility(View.GONE);
            holder.mTvSummary.setVisibility(View.VISIBLE);
            holder.mTvSummary.setText(items.get(position).getBriefsummary());
        } else {
            holder.tag.setVisibility(View.VISIBLE);
            holder.mTvSummary.setVisibility(View.GONE);
            holder.tag.setTags(specialName.indexOf(",") == -1 ? new String[]{specialName} : specialName.split(",")).refresh();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_down, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.guide_down_icon)
        ImageView mIvIcon;
        @BindView(R.id.item_guide_down_name)
        TextView mTvName;
        @BindView(R.id.item_guide_down_tip)
        FlowTipView tip;
        @BindView(R.id.item_guide_down_tag)
        FlowTagView tag;
        @BindView(R.id.item_guide_down_check)
        CheckBox mCbDown;
        @BindView(R.id.bottom_center)
        TextView mTvSummary;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
