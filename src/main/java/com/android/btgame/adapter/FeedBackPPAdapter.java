/*
 * Lists game names for a feedback popup, one text row per name. Each row's view is tagged with the
 * game id. Clicks go to a ReplyClickListener that holds this adapter and the row position. The
 * GameNameCallback is kept in a package-private field so that classes in the same package can
 * reach it.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.model.GameNameBean;
import com.oem.zhyxt.R;

import app.base.ui.listener.GameNameCallback;

import java.util.ArrayList;

public class FeedBackPPAdapter extends RecyclerView.Adapter<FeedBackPPAdapter.ViewHolder> {
    Activity activity;
    ArrayList<GameNameBean> items;
    GameNameCallback listener;

    public FeedBackPPAdapter(Activity activity, ArrayList<GameNameBean> items, GameNameCallback listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        // The id is stored on the view itself, so a click handler can read it from the view it
        // receives.
        holder.nameView.setTag(items.get(position).getId());
        holder.nameView.setOnClickListener(new ReplyClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row's XML layout parameters are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.popuwindow_feedback_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
