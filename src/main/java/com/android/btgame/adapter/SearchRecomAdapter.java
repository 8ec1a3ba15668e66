/*
 * Shows a list of search-record strings in a RecyclerView, one row per string, each with a name
 * and a delete icon. Each bind attaches two listeners that hold this adapter and the bound
 * position: one on the name and one on the icon. The listener passed to setOnItemClickListener is
 * kept in a package-visible field.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oem.zhyxt.R;

import java.util.List;

public class SearchRecomAdapter extends RecyclerView.Adapter<SearchRecomAdapter.ViewHolder> {

    public List<String> items = null;
    OnItemClickListener listener;
    private Context context;

    public SearchRecomAdapter(List<String> items, Context dContext) {
        this.items = items;
        context = dContext;
    }

    @Override
    public int getItemCount() {
        // items must be non-null. The list is held by reference, so changes the caller makes show
        // up once the adapter is notified.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String item = items.get(position);
        holder.tvRecordName.setText(item);
        // Both listeners keep the position from bind time, so rows must be rebound after the list
        // changes for the index to stay in step.
        holder.tvRecordName.setOnClickListener(new SearchRecomItemClickListener(this, position));
        holder.delete.setOnClickListener(new SearchRecomRemoveClickListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tingwan_search_recom_item_recycleview, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife fills these fields through the generated binding class when the constructor
         * calls bind.
         */
        @BindView(R.id.tv_record_name)
        TextView tvRecordName;
        @BindView(R.id.iv_delete)
        ImageView delete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
