/*
 * Rebuilds the rank header's podium each time the list fragment reports that its data has loaded.
 * It uses up to three entries of appMap, in the map's iteration order, as tiles.
 */
package com.android.btgame.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

/**
 * Shows the first three of the rank (moved out of the list into appMap) on the header's podium;
 * a tap opens the game's detail page.
 */
class DataLoadedCallback implements CommenListFragment.DataLoadedListener {
    final CommenFragment fragment;

    DataLoadedCallback(CommenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded() {
        LinearLayout podium = (LinearLayout) fragment.headerView.findViewById(R.id.ll_rank_top);
        // Cleared first so that repeated loads replace the tiles instead of stacking more of them.
        podium.removeAllViews();
        int rank = 0;
        for (final AppInfo app : fragment.appMap.values()) {
            // Stops after three tiles; fewer entries simply give fewer tiles.
            if (rank == 3) {
                break;
            }
            rank++;
            // Slot names follow the rank, so the tiles get w1, w2 and w3; the final copy is what
            // the click handler captures.
            final String slot = "w" + rank;
            View item = View.inflate(fragment.activity, R.layout.item_rank_top, null);
            ((TextView) item.findViewById(R.id.tv_rank)).setText(String.valueOf(rank));
            ((TextView) item.findViewById(R.id.soft_name)).setText(app.getName());
            ImageLoadUtil.loadImage(fragment.activity, app.getLogo(), R.drawable.icon_default, (ImageView) item.findViewById(R.id.soft_logo));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.openSoftDetailWithStats(fragment.activity, app, 400, slot, "", "");
                }
            });
            // Width 0 with weight 1 gives each tile an equal share of the row.
            podium.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
