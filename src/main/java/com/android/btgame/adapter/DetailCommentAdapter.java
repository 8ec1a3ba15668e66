/*
 * Shows a list of comments as RecyclerView rows, each with post time, author name, like count,
 * message text, an avatar and a read-only star rating. Rows are created from one layout, and their
 * views are looked up once per holder. Each bind attaches a CommentLikeClickListener that carries
 * the adapter, the holder and that row's comment. addComment appends to the same list the caller
 * passed in and then redraws every row.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.btgame.model.CommentBean;
import com.android.btgame.util.DensityUtil;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.view.SimpleRatingBar;
import com.oem.zhyxt.R;

import java.util.List;

public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.ViewHolder> {
    Activity activity;
    private List<CommentBean> comments;

    public DetailCommentAdapter(Activity activity, List<CommentBean> comments) {
        this.activity = activity;
        this.comments = comments;

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(DetailCommentAdapter.ViewHolder holder, int position) {
        CommentBean comment = comments.get(position);
        holder.timeView.setText(comment.getAddtime());
        // A null username falls back to the unionid. An empty username is not null, so it is shown
        // as an empty name.
        holder.nameView.setText(comment.getUsername() == null ? comment.getUnionid() : comment.getUsername());
        // Concatenating with an empty string turns the count into text, so the CharSequence
        // overload of setText is used.
        holder.dingCountView.setText("" + comment.getDignum());
        holder.msgView.setText(comment.getMsg());
        // Rows without a logo get the default head drawable. The image is always reset here
        // because recycled holders may still show an earlier avatar.
        if (comment.getLogo() != null) {
            ImageLoadUtil.loadImage(comment.getLogo(), holder.logoView);
        } else {
            holder.logoView.setImageResource(R.drawable.defal_head);
        }
        holder.dingButton.setOnClickListener(new CommentLikeClickListener(this, holder, comment));
        holder.ratingBar.setClickable(false);
        holder.ratingBar.setImageLength(DensityUtil.dip2px(activity, 10.0F));
        // The score is halved for the star bar, so a pingfen of 8 shows as 4 stars.
        holder.ratingBar.setRating((comment.getPingfen() / 2), false);
    }

    @Override
    public DetailCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters on the XML root are not applied to the
        // inflated row.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_detail_comment, null);
        return new DetailCommentAdapter.ViewHolder(view);

    }



    public void addComment(CommentBean comment) {
        comments.add(comment);
        // The whole list is rebound, not just the appended row.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the item id, so ids follow position and move when the list
        // changes.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView msgView;
        RadioButton dingButton;
        TextView dingCountView;
        TextView nameView;
        TextView timeView;
        SimpleRatingBar ratingBar;
        public ViewHolder(View view){
            super(view);
            logoView = (ImageView) view.findViewById(R.id.item_detail_comment_logo);
            msgView = (TextView) view.findViewById(R.id.tv_item_detail_comment_msg);
            dingButton = (RadioButton) view.findViewById(R.id.iv_detail_comment_ding);
            dingCountView = (TextView) view.findViewById(R.id.tv_item_detail_comment_ding);
            nameView = (TextView) view.findViewById(R.id.tv_item_comment_name);
            timeView = (TextView) view.findViewById(R.id.tv_item_detail_comment_time);
            ratingBar = (SimpleRatingBar) view.findViewById(R.id.item_ratingbar);
        }
    }
}
