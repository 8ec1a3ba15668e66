/*
 * Shows emulator categories as rows. Each row has a category logo, a "<total>款" count and up to
 * three game previews taken from the first three entries of the category's game data. Tapping a
 * game logs event 300 with the game id, the category id and a slot tag from w1 to w3, then opens
 * SoftDetailActivity for that game. Tapping the logo area logs event 300 with tag w0 and opens
 * ModelListActivity for the whole category. Every slot's visibility is set on every bind, because
 * recycled holders keep the state of the row they showed before.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.DensityUtil;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.List;

public class EmuClassifyAdapter extends RecyclerView.Adapter<EmuClassifyAdapter.ViewHolder> {
    private List<EmuClassifyInfo> categories;
    private Context context;

    public EmuClassifyAdapter(Context context, List<EmuClassifyInfo> categories) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // If the game block or its data list is null, all three preview slots are hidden.
        if (categories.get(position).getGame() != null && categories.get(position).getGame().getData() != null) {
            // The slots fill in order by list size. For example, with two games, slots one and two
            // are shown and slot three is made INVISIBLE. Games beyond the third are never shown.
            if (categories.get(position).getGame().getData().size() >= 1) {
                holder.gameOneLayout.setVisibility(View.VISIBLE);
                EmuClassifyInfo.DataBean game = categories.get(position).getGame().getData().get(0);
                holder.gameOneLayout.setOnClickListener(new GameClickListener(game, categories.get(position).getCatid(), context, "w1"));
                ImageLoadUtil.loadImage(game.getThumb(), holder.gameOneLogo);
                holder.gameOneName.setText(game.getTitle());
                // The badge appears only when the flag is exactly the string "true"; any other
                // value hides it.
                if (game.getIsEmu().equals("true")) {
                    //判断是否是模拟器游戏
                    holder.gameOneBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.gameOneBadge.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining
                // previews keep their positions.
                holder.gameOneLayout.setVisibility(View.INVISIBLE);
            }

            if (categories.get(position).getGame().getData().size() >= 2) {
                holder.gameTwoLayout.setVisibility(View.VISIBLE);
                EmuClassifyInfo.DataBean game = categories.get(position).getGame().getData().get(1);
                holder.gameTwoLayout.setOnClickListener(new GameClickListener(game, categories.get(position).getCatid(), context, "w2"));
                ImageLoadUtil.loadImage(game.getThumb(), holder.gameTwoLogo);
                holder.gameTwoName.setText(game.getTitle());
                if (game.getIsEmu().equals("true")) {
                    //判断是否是模拟器游戏
                    holder.gameTwoBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.gameTwoBadge.setVisibility(View.GONE);
                }
            } else {
                holder.gameTwoLayout.setVisibility(View.INVISIBLE);
            }

            if (categories.get(position).getGame().getData().size() >= 3) {
                holder.gameThreeLayout.setVisibility(View.VISIBLE);
                EmuClassifyInfo.DataBean game = categories.get(position).getGame().getData().get(2);
                holder.gameThreeLayout.setOnClickListener(new GameClickListener(game, categories.get(position).getCatid(), context, "w3"));
                ImageLoadUtil.loadImage(game.getThumb(), holder.gameThreeLogo);
                holder.gameThreeName.setText(game.getTitle());
                if (game.getIsEmu().equals("true")) {
                    //判断是否是模拟器游戏
                    holder.gameThreeBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.gameThreeBadge.setVisibility(View.GONE);
                }
            } else {
                holder.gameThreeLayout.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.gameOneLayout.setVisibility(View.INVISIBLE);
            holder.gameTwoLayout.setVisibility(View.INVISIBLE);
            holder.gameThreeLayout.setVisibility(View.INVISIBLE);
        }

        // Shows the total followed by the unit, so a total of 12 reads "12款".
        holder.emuNameView.setText(categories.get(position).getTotal() + "款");
        holder.logoLayout.setOnClickListener(new CategoryClickListener(categories.get(position), context));
        // icon_default is passed twice, presumably as the placeholder and as the fallback if
        // loading fails.
        ImageLoadUtil.loadImage(context, categories.get(position).getImage(), R.drawable.icon_default, R.drawable.icon_default, holder.logoView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so its XML layout parameters are dropped and new
        // ones are set just below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_emu_classify_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each row gets 10dp margins on the left and right and 4dp on the top and bottom,
        // converted to pixels for the current density.
        layoutParams.setMargins(DensityUtil.dip2px(context, 10.0F), DensityUtil.dip2px(context, 4.0F), DensityUtil.dip2px(context, 10.0F), DensityUtil.dip2px(context, 4.0F));
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView emuNameView;
        LinearLayout gameOneLayout;
        LinearLayout gameTwoLayout;
        LinearLayout gameThreeLayout;
        TextView gameOneName;
        TextView gameTwoName;
        TextView gameThreeName;
        RelativeLayout logoLayout;
        ImageView gameOneLogo;
        ImageView gameTwoLogo;
        ImageView gameThreeLogo;
        ImageView gameOneBadge;
        ImageView gameTwoBadge;
        ImageView gameThreeBadge;
        ImageView logoView;

        public ViewHolder(View itemView) {
            super(itemView);
            emuNameView = (TextView) itemView.findViewById(R.id.emu_name);
            gameOneLayout = (LinearLayout) itemView.findViewById(R.id.ll_game_one);
            gameTwoLayout = (LinearLayout) itemView.findViewById(R.id.ll_game_two);
            gameThreeLayout = (LinearLayout) itemView.findViewById(R.id.ll_game_three);
            gameOneName = (TextView) itemView.findViewById(R.id.soft_name_one);
            gameTwoName = (TextView) itemView.findViewById(R.id.soft_name_two);
            gameThreeName = (TextView) itemView.findViewById(R.id.soft_name_three);
            logoLayout = (RelativeLayout) itemView.findViewById(R.id.logo_view);
            gameOneLogo = (ImageView) itemView.findViewById(R.id.soft_logo_one);
            gameTwoLogo = (ImageView) itemView.findViewById(R.id.soft_logo_two);
            gameThreeLogo = (ImageView) itemView.findViewById(R.id.soft_logo_three);
            gameOneBadge = (ImageView) itemView.findViewById(R.id.soft_logo_one_jiaobiao);
            gameTwoBadge = (ImageView) itemView.findViewById(R.id.soft_logo_two_jiaobiao);
            gameThreeBadge = (ImageView) itemView.findViewById(R.id.soft_logo_three_jiaobiao);
            logoView = (ImageView) itemView.findViewById(R.id.soft_logo);
        }
    }

    /**
     * Carries one previewed game, its category id and the slot tag. These are used for the
     * analytics event and the detail screen extras.
     */
    private static class GameClickListener implements View.OnClickListener {
        private EmuClassifyInfo.DataBean game;
        private Context context;
        private String source;
        private String categoryId;

        public GameClickListener(EmuClassifyInfo.DataBean game, String categoryId, Context context, String source) {
            this.game = game;
            this.context = context;
            this.source = source;
            this.categoryId = categoryId;
        }

        @Override
        public void onClick(View v) {
            CacheUtil.reportEvent(300, game.getId(), "", categoryId, source);
            Intent intent = new Intent(context, SoftDetailActivity.class);
            intent.putExtra("appid", game.getId());
            intent.putExtra("appname", game.getTitle());
            // The new-task flag lets the detail screen start even when the context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Opens the full game list for one category.
     */
    private static class CategoryClickListener implements View.OnClickListener {
        private EmuClassifyInfo category;
        private Context context;

        public CategoryClickListener(EmuClassifyInfo category, Context context) {
            this.category = category;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            CacheUtil.reportEvent(300, "", "", category.getCatid(), "w0");
            // No new-task flag is set here, so starting the list screen depends on the context
            // being an Activity.
            Intent intent = new Intent();
            intent.setClass(context, ModelListActivity.class);
            //告诉子id
            intent.putExtra("location", "300");
            intent.putExtra("list_id", category.getCatid());
            intent.putExtra("title", category.getCatname());
            context.startActivity(intent);
        }
    }
}
