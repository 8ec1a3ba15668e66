/*
 * Renders strategy articles in a RecyclerView. Each row shows a title, HTML content converted to
 * plain text, a formatted time and a logo. Each bind attaches a click listener holding this
 * adapter and the row position. setStrategies swaps in a new list and redraws every row, and a
 * null list shows as empty.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.model.StrategyInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.List;

public class StrategyAdapter extends RecyclerView.Adapter<StrategyAdapter.ViewHolder> {

    OnItemClickListener listener;
    private Context context;
    private boolean showLogo;
    private List<StrategyInfo> strategies;

    public StrategyAdapter(List<StrategyInfo> strategies, Context context, boolean showLogo) {
        this.strategies = strategies;
        this.context = context;
        this.showLogo = showLogo;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return strategies == null ? 0 : strategies.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setStrategies(List<StrategyInfo> strategies) {
        this.strategies = strategies;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StrategyInfo strategy = strategies.get(position);
        // Html.fromHtml parses the markup into styled text, which GameUtils.toSafeString turns
        // into the displayed string. This happens only for non-empty content.
        if (!TextUtils.isEmpty(strategy.getContent())) {
            holder.contentView.setText(GameUtils.toSafeString(Html.fromHtml(strategy.getContent())));
        }
        holder.timeView.setText(GameUtils.formatUnixTime(strategy.getDateline()));
        ImageLoadUtil.loadImage(strategy.getLogo(), holder.logoView);
        holder.titleView.setText(GameUtils.trimOrEmpty(strategy.getTitle()));
        // The listener keeps the bind-time position. setStrategies calls notifyDataSetChanged,
        // which rebinds the visible rows so positions match the new list.
        holder.rootView.setOnClickListener(new StrategyClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names a slot in the list rather than a particular
        // strategy, and its meaning changes when the list is replaced.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent gives the row no RecyclerView layout params, so the root's
        // width and height attributes in the XML are dropped and the layout manager's default
        // params apply.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_strategy_listview, null);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up each view once per holder. rootView is the view that receives the row click
     * listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView timeView;
        private TextView titleView;
        private ImageView logoView;
        private RelativeLayout rootView;

        public ViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_strategy_content);
            timeView = (TextView) view.findViewById(R.id.tv_strategy_time);
            titleView = (TextView) view.findViewById(R.id.iv_strategy_tilte);
            logoView = (ImageView) view.findViewById(R.id.iv_strategy_logo);
            rootView = (RelativeLayout) view.findViewById(R.id.rl_item_root);
        }
    }
}
