/*
 * Shows hot search words as single text rows, one per SearcBean. Each bind hands the bound bean
 * and its position to a click listener made for that row. The OnItemClickListener set on the
 * adapter receives the word as a String rather than a position.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.model.TingwanSearchRecomInfo;
import com.oem.zhyxt.R;

import java.util.List;

public class TingWanHotSearchAdapter extends RecyclerView.Adapter<TingWanHotSearchAdapter.ViewHolder> {
    private Context context;
    private List<TingwanSearchRecomInfo.SearcBean> searchWords;
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TingWanHotSearchAdapter(Context context, List<TingwanSearchRecomInfo.SearcBean> searchWords) {
        this.context = context;
        this.searchWords = searchWords;
    }

    @Override
    public int getItemCount() {
        // searchWords must be non-null. The list passed to the constructor is kept by reference,
        // so the caller's later changes show up after a notify.
        return searchWords.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TingwanSearchRecomInfo.SearcBean item = searchWords.get(position);
        holder.tvHotSearchName.setText(item.getWord());
        // The listener receives the bean itself as well as the position, so it has the item
        // without looking it up in the list again.
        holder.tvHotSearchName.setOnClickListener(new HotSearchItemClickListener(this, item, position));
    }

    @Override
    public TingWanHotSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root builds the row without RecyclerView layout params, so the
        // layout manager's defaults replace the root's size attributes.
        View view = View.inflate(context, R.layout.tingwan_search_hot_item_recycleview, null);
        TingWanHotSearchAdapter.ViewHolder viewholder = new TingWanHotSearchAdapter.ViewHolder(view);
        return viewholder;
    }

    public interface OnItemClickListener {
        public void onItemClick(String word);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills this field through the generated binding
         * class.
         */
        @BindView(R.id.search_title_name)
        TextView tvHotSearchName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
