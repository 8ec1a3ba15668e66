/*
 * Lists ClassfyBean.ListsBean entries, showing each category name in a row inflated from
 * item_rec_game. Views are bound through ButterKnife in the ViewHolder, and each bind attaches a
 * fresh ItemClickListener holding that row's bean.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.model.ClassfyBean;
import com.oem.zhyxt.R;

import java.util.List;

public class GameRecAdapter extends RecyclerView.Adapter<GameRecAdapter.ViewHolder> {
    private List<ClassfyBean.ListsBean> items;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View iconView, int position);
    }

    /**
     * items must be non-null, since getItemCount and onBindViewHolder read it without a check.
     */
    public GameRecAdapter(Context context, List<ClassfyBean.ListsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassfyBean.ListsBean bean = items.get(position);
        holder.tvItemAppName.setText(bean.getCategoryname());

        holder.softItemLayout.setOnClickListener(new ItemClickListener(bean));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GameRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rec_game, parent,false);
        return  new GameRecAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_app_name)
        TextView tvItemAppName;
        @BindView(R.id.soft_item_layout)
        LinearLayout softItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemClickListener implements View.OnClickListener {

        private ClassfyBean.ListsBean bean;

        public ItemClickListener(ClassfyBean.ListsBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
