/*
 * Shows a list of FindInfo entries, each with a commenter's avatar, name, HTML message and time,
 * the linked app's name and logo, and a praise count. onBindViewHolder copies the model into the
 * views and attaches two listeners. PraiseClickListener performs a one-time local praise by
 * updating both the row's views and the FindInfo. SoftDetailClickListener opens the app's detail
 * screen. Both listeners cast the context to Activity. setItems swaps the whole list and redraws
 * every row.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.model.FindInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.view.uikit.PopupNotice;
import com.android.btgame.view.uikit.anim.PopupAnimation;
import base.app.common.event.StopVideoEvent;
import com.oem.zhyxt.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder> {

    private List<FindInfo> items;
    private Context context;
    private boolean clickable;

    public FindAdapter(List<FindInfo> items, Context context, boolean clickable) {
        this.items = items;
        this.context = context;
        this.clickable = clickable;
    }

    /**
     * Replaces the list reference and redraws everything. A null list is allowed and shows no rows
     * through getItemCount.
     */
    public void setItems(List<FindInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FindInfo data = items.get(position);

        // A status of true means the entry can still be praised. The icon and count are disabled
        // once it is false, matching what PraiseClickListener does on a click.
        holder.praiseCount.setEnabled(data.isStatus());
        holder.praiseIcon.setEnabled(data.isStatus());

        holder.praiseCount.setText(data.getZannum() + "");

        // An empty message or time shows as blank.
        if (!TextUtils.isEmpty(data.getMessage())) {
            // The message is parsed as HTML, so markup in it is rendered rather than shown as
            // literal text.
            holder.commentContent.setText(Html.fromHtml(data.getMessage()));
        } else {
            holder.commentContent.setText("");
        }
        if (!TextUtils.isEmpty(data.getUpdatetime())) {
            holder.commentTime.setText(GameUtils.formatUnixTime(data.getUpdatetime()));
        } else {
            holder.commentTime.setText("");
        }

        holder.findName.setText(data.getName());

        // The avatar uses admin_user_defult as both its placeholder and its error image.
        ImageLoadUtil.loadImage(data.getUserlogo(), R.drawable.admin_user_defult, R.drawable.admin_user_defult, holder.commentLogo, false);
        ImageLoadUtil.loadImage(data.getLogo(), holder.findLogo);

        // A blank username shows the fixed guest label "游客"; otherwise the name is shown trimmed.
        String name = data.getUsername();

        if (TextUtils.isEmpty(name)) {
            name = "游客";
        } else {
            name = GameUtils.trimOrEmpty(name);
        }
        holder.commentName.setText(name);

        // New listeners are made on every bind, so each captures the current row's FindInfo and
        // views and not those of a row this holder showed earlier.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(data, context, holder.praiseLayout));
        holder.findAppLayout.setOnClickListener(new SoftDetailClickListener(data.getId(), context));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_listview, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout findAppLayout;
        private TextView commentName;
        private TextView commentContent;
        private TextView commentTime;
        private ImageView commentLogo;
        private ImageView praiseIcon;
        private TextView praiseCount;
        private TextView findName;
        private TextView answerView;
        private ImageView findLogo;
        private LinearLayout praiseLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            commentContent = (TextView) itemView.findViewById(R.id.comment_content);
            commentTime = (TextView) itemView.findViewById(R.id.comment_time);
            commentName = (TextView) itemView.findViewById(R.id.comment_name);
            commentLogo = (ImageView) itemView.findViewById(R.id.comment_logo);
            findName = (TextView) itemView.findViewById(R.id.tv_find_name);
            answerView = (TextView) itemView.findViewById(R.id.tv_answer);
            praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
            praiseCount = (TextView) itemView.findViewById(R.id.tv_praise);
            praiseLayout = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            findLogo = (ImageView) itemView.findViewById(R.id.iv_find_logo);
            findAppLayout = (RelativeLayout) itemView.findViewById(R.id.ll_find_app);
        }

    }

    /**
     * Performs a single local praise. When info.status is true it pops a red "+1" over the praise
     * layout and then sets status to false, so later clicks on that row do nothing.
     */
    static class PraiseClickListener implements View.OnClickListener {

        FindInfo info;
        Context context;
        LinearLayout praiseLayout;
        PopupNotice toast;

        public PraiseClickListener(FindInfo info, Context context, LinearLayout praiseLayout) {
            this.info = info;
            this.context = context;
            this.praiseLayout = praiseLayout;
        }

        @Override
        public void onClick(View view) {
            if (info.isStatus()) {
                PopupNotice notice = new PopupNotice.Builder((Activity) context)
                        .setTextColor(0xffff0000)
                        .setTextSize(50)
                        .setText("+1")
                        .setAnimation(new PopupAnimation())
                        .setOffsetX(10)
                        .setOffsetY(0)
                        .build();

                notice.prepare();
                notice.show(praiseLayout);
                info.setStatus(false);

                // Relies on the praise layout's children being the icon at index 0 and a TextView
                // count at index 1; any other type at index 1 makes the cast fail. Both children
                // are disabled to match what onBindViewHolder shows for a false status.
                praiseLayout.getChildAt(0).setEnabled(false);
                TextView pc = (TextView) praiseLayout.getChildAt(1);
                pc.setEnabled(false);
                // The shown count is parsed with toIntSafe and incremented, so "5" becomes "6".
                // zannum is incremented too, so a later rebind shows the same number.
                pc.setText(GameUtils.toIntSafe(pc.getText()) + 1 + "");
                info.setZannum(info.getZannum() + 1);
            }
        }
    }

    /**
     * Posts a StopVideoEvent, then opens SoftDetailActivity with the app id under "appid". context
     * must be an Activity.
     */
    static class SoftDetailClickListener implements View.OnClickListener {

        String appId;
        Context context;

        public SoftDetailClickListener(String appId, Context context) {
            this.appId = appId;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new StopVideoEvent());
            Bundle bundle = new Bundle();
            bundle.putString("appid", appId);

            GameUtils.startActivityWithBundle((Activity) context, SoftDetailActivity.class, bundle);
        }
    }
}
