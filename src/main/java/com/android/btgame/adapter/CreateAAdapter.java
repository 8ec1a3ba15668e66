/*
 * Shows players from a list of GameNetBean in a RecyclerView, always skipping the first entry.
 * While the list has one entry or none, a single "wait for add" placeholder cell is shown.
 * getItemCount and onBindViewHolder use the same size test and the same offset of one, so adapter
 * position p shows entry p+1.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.model.GameNetBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class CreateAAdapter extends RecyclerView.Adapter<CreateAAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Starts as an empty list so getItemCount works before setGames is called. Passing null to
     * setGames would make the size calls throw.
     */
    private List<GameNetBean> games = new ArrayList<>();

    public CreateAAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference without notifying. The caller must call a notify method for the
     * change to appear.
     */
    public void setGames(List<GameNetBean> games) {
        this.games = games;
    }

    @Override
    public int getItemCount() {
        // the first entry is not shown; an empty list still shows one placeholder slot
        if (games.size()<=1){
            return 1;
        }
        return games.size() - 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the same test as getItemCount, so the placeholder is only ever bound at position 0.
        if (this.games.size()<=1){
            holder.userName.setVisibility(View.INVISIBLE);
            holder.headImage.setImageResource(R.drawable.wait_for_add);
        }else {
            holder.userName.setVisibility(View.VISIBLE);
            // Offset by one to skip the first entry. With 3 games, positions 0 and 1 show entries
            // 1 and 2.
            holder.userName.setText(this.games.get(position+1).getData().getUserNama());
            Glide.with(activity)
                    .load(this.games.get(position+1).getData().getHead()+ "")
                    .apply(new RequestOptions()
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()})
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.game_icon)
                            .error(R.drawable.game_icon))
                    .into(holder.headImage);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the item's layout parameters without attaching the
        // view. The RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.create_aa_items, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView userName;
        private ImageView headImage;

        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_tv);
            headImage = itemView.findViewById(R.id.head_iv);
        }
    }
}
