/*
 * Lists category names for a rank popup in a RecyclerView, one TextView per EmuClassifyInfo. Each
 * row gets a click listener built from this adapter and its position. The listener and the list
 * are public fields, so outside code can read or replace them.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.model.EmuClassifyInfo;
import com.oem.zhyxt.R;

import app.base.ui.listener.SelectListener;

import java.util.List;

public class RankPopuAdapter extends RecyclerView.Adapter<RankPopuAdapter.ViewHolder> {

    private Context context;
    public SelectListener listener;
    public List<EmuClassifyInfo> items = null;

    public RankPopuAdapter(List<EmuClassifyInfo> items, Context context, SelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.label.setText(items.get(position).getCatname());
        holder.label.setOnClickListener(new RankItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // There is no null check, so items must be set before the RecyclerView asks for a count.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the item layout's root size
        // attributes and leaves attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_popuwindow_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public ViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.tv_rank_popuwindow_item);
        }

    }

}
