/*
 * Shows gift packs as rows with a logo, name, summary, a remaining-percentage bar and an action
 * label. The list can be null or replaced later through setGifts, and each replacement triggers a
 * full redraw. A tap on the action label is passed to the CommonManager singleton. A tap on the
 * row goes to a GiftItemClickListener that holds the adapter and the row position. A selection
 * callback can be stored through setListener.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.common.CommonManager;
import com.android.btgame.model.GiftInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.List;

public class DetailGiftAdapter extends RecyclerView.Adapter<DetailGiftAdapter.ViewHolder> {
    private List<GiftInfo> gifts;
    private Context context;
    /**
     * Package-private so that classes in the same package can reach the selection callback.
     */
    GiftSelectionCallback listener;

    public DetailGiftAdapter(List<GiftInfo> gifts, Context context) {
        this.gifts = gifts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, either before setGifts or after being given null, counts as zero rows.
        if (gifts == null) return 0;
        return gifts.size();
    }

    public void setListener(GiftSelectionCallback listener) {
        this.listener = listener;
    }

    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_gift_item_view, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GiftInfo giftInfo = gifts.get(position);
        holder.nameView.setText(GameUtils.toSafeString(giftInfo.getName()));
        ImageLoadUtil.loadImage(giftInfo.getLogo(), holder.logoView);
        holder.briefView.setText(GameUtils.toSafeString(giftInfo.getBriefsummary()));
        // The nums string is parsed as the progress value. Input that is not numeric makes
        // Integer.valueOf throw NumberFormatException during the bind.
        holder.progressBar.setProgress(Integer.valueOf(GameUtils.toSafeString(giftInfo.getNums())));
        // The doubled percent sign prints a literal '%'. For example, nums "30" gives "剩余30% ".
        holder.progressTextView.setText(String.format("剩余%s%% ", GameUtils.toSafeString(giftInfo.getNums())));
        // Only an isget of exactly "1" shows "查看". A null, empty or any other value shows "领取".
        // The isEmpty check keeps a null value from reaching equals.
        if (!TextUtils.isEmpty(giftInfo.getIsget()) && giftInfo.getIsget().equals("1")) {
            holder.actionButton.setText("查看");
        } else {
            holder.actionButton.setText("领取");
        }

        holder.actionButton.setOnClickListener(new GiftClickListener(giftInfo,context));
        holder.rootView.setOnClickListener(new GiftItemClickListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class GiftClickListener implements View.OnClickListener {
        GiftInfo gift;
        Context context;

        public GiftClickListener(GiftInfo gift, Context context) {
            this.gift = gift;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The click is handed to the shared CommonManager instance; the stored gift and
            // context are not passed on.
            CommonManager.getInstance().handleGiftClick();
        }
    }

    public interface GiftSelectionCallback {
        /**
         * Receives the adapter position of the chosen gift row.
         */
        void onItemSelected(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private TextView briefView;
        private TextView progressTextView;
        private ProgressBar progressBar;
        private TextView actionButton;
        private RelativeLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.soft_logo);
            nameView = (TextView) itemView.findViewById(R.id.soft_name);
            briefView = (TextView) itemView.findViewById(R.id.bottom_left);
            progressTextView = (TextView) itemView.findViewById(R.id.tv_progress);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_gift);
            actionButton = (TextView) itemView.findViewById(R.id.down_btn);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_item_root);
        }
    }
}
