/*
 * Shows a feedback conversation as rows of label plus message text. Messages flagged as admin are
 * labelled as the author's reply in red; all others are labelled as the user's own in blue. Views
 * are inflated against the RecyclerView parent and looked up once per holder.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.btgame.model.UserMsgListBean;
import com.oem.zhyxt.R;

import java.util.ArrayList;

public class FeedBackItemAdapter extends RecyclerView.Adapter<FeedBackItemAdapter.ViewHolder> {
    private ArrayList<UserMsgListBean> messages;
    private Activity activity;

    public FeedBackItemAdapter(Activity activity, ArrayList<UserMsgListBean> messages) {
        this.messages = messages;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only an isadmin of exactly "1" counts as an admin reply; any other value is shown as the
        // user's message.
        if (messages.get(position).getIsadmin().equals("1")) {
            holder.titleView.setText("作者回复:");
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.huifu_red));
        } else {
            holder.titleView.setText("我:");
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.blue));
        }
        holder.contentView.setText(messages.get(position).getMsg());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false keeps the XML layout parameters and leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.feedback_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_huifu_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_huifu_content);
        }
    }
}
