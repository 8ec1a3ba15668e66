/*
 * Binds a list of AppComment objects to RecyclerView rows. Each row shows the poster's avatar and
 * name, the HTML message, a formatted time and a praise count that can be tapped.
 * onCreateViewHolder inflates a row and caches its child views in ViewHolder. onBindViewHolder
 * fills those views from the comment at the position and attaches a new expand listener and a new
 * PraiseClickListener. PraiseClickListener changes the shared AppComment (status and zannum) as
 * well as the views, so a later rebind of that comment shows the praised state.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.btgame.model.AppComment;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.view.uikit.PopupNotice;
import com.android.btgame.view.uikit.anim.PopupAnimation;
import com.oem.zhyxt.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference. getItemCount reads its size each time, so changes
     * made by the caller only appear after a notify call.
     */
    private List<AppComment> comments;
    private Context context;

    public CommentAdapter(List<AppComment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppComment comment = comments.get(position);
        // comment.status true means the comment can still be praised. It drives whether the icon
        // and the count are enabled.
        holder.praiseIcon.setEnabled(comment.status);
        holder.praiseCount.setEnabled(comment.status);
        // Concatenating with "" turns the numeric zannum into text for the TextView.
        holder.praiseCount.setText(comment.zannum + "");
        holder.content.setText(Html.fromHtml(comment.message));
        String dateline = GameUtils.formatUnixTime(comment.dateline);
        holder.time.setText(dateline);
        holder.openCloseIcon.setOnClickListener(new CommentExpandClickListener(this, holder));
        // A holder left expanded by another comment starts collapsed.
        if (holder.expanded) {
            holder.content.setMaxLines(2);
            holder.openCloseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_open));
            holder.expanded = false;
        }
        // The same drawable serves as both the loading placeholder and the error image.
        ImageLoadUtil.loadImage(comment.userlogo, R.drawable.admin_user_defult, R.drawable.admin_user_defult, holder.logo, false);
        String name = comment.username;
        holder.name.setText(TextUtils.isEmpty(name) ? "游客" : GameUtils.trimOrEmpty(name));
        // Each bind creates a listener tied to this comment and this row's praiseLayout. A
        // recycled row therefore praises the comment it currently shows.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(comment, context, holder.praiseLayout));
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent passed here is null, so layout parameters declared on the item's root element
        // are not applied from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_listview, null);
        return new ViewHolder(view);
    }

    /**
     * Static, so it holds no adapter reference. Everything it touches is passed to the
     * constructor.
     */
    static class PraiseClickListener implements View.OnClickListener {
        Context context;
        AppComment comment;
        PopupNotice toast;
        LinearLayout praiseLayout;

        public PraiseClickListener(AppComment comment, Context context, LinearLayout praiseLayout) {
            this.comment = comment;
            this.context = context;
            this.praiseLayout = praiseLayout;
        }

        @Override
        public void onClick(View view) {
            // Acts once per comment: status is set to false below, so any later tap on the same
            // comment does nothing.
            if (comment.status) {
                // The cast requires the adapter's context to be an Activity. Any other Context
                // throws ClassCastException here.
                PopupNotice notice = new PopupNotice.Builder((Activity)context)
                        .setTextColor(Color.RED)
                        .setTextSize(50).setText("+1")
                        .setAnimation(new PopupAnimation())
                        .setDistance(10)
                        .setOffsetY(0).build();
                notice.prepare();
                notice.show(praiseLayout);

                comment.status = false;
                // Relies on the praise layout's child order: child 0 is the icon and child 1 is
                // the count TextView. A different order would disable the wrong view or fail the
                // cast.
                praiseLayout.getChildAt(0).setEnabled(false);
                TextView praiseCount = (TextView) praiseLayout.getChildAt(1);
                praiseCount.setEnabled(false);

                // The new count comes from the text on screen, not from zannum. For example, "12"
                // becomes "13".
                int i = GameUtils.toIntSafe(praiseCount.getText());
                praiseCount.setText((i + 1) + "");
                // zannum is raised too, so a rebind shows the same number the tap displayed.
                comment.zannum++;
            }
        }
    }

    /**
     * Static holder. The expanded flag lives here, per row view, and not on the comment.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        boolean expanded = false;
        ImageView openCloseIcon;
        private TextView time;
        private TextView name;
        private ImageView logo;
        private ImageView praiseIcon;
        private TextView praiseCount;
        private LinearLayout praiseLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.content = (TextView) itemView.findViewById(R.id.comment_content);
            this.openCloseIcon = (ImageView) itemView.findViewById(R.id.iv_open_close);
            this.time = (TextView) itemView.findViewById(R.id.comment_time);
            this.name = (TextView) itemView.findViewById(R.id.comment_name);
            this.logo = (ImageView) itemView.findViewById(R.id.comment_logo);
            this.praiseIcon = (ImageView) itemView.findViewById(R.id.iv_praise);
            this.praiseCount = (TextView) itemView.findViewById(R.id.tv_praise);
            this.praiseLayout = (LinearLayout) itemView.findViewById(R.id.ll_praise);
        }
    }

}
