/*
 * Handles taps on the advert image that ModelListCallback adds as a list header, passing the
 * activity's advert app info to GameUtils.handleActionType tagged "ad".
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.util.GameUtils;

class AdvertClickListener implements View.OnClickListener {
    final ModelListCallback holder;

    AdvertClickListener(ModelListCallback holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // A location of 300 is sent as "900" and any other value passes through unchanged; the
        // location must be a numeric string for the parse to succeed.
        GameUtils.handleActionType(holder.activity.appInfo, holder.activity, Integer.parseInt(holder.activity.location) == 300 ? "900" : holder.activity.location, holder.activity.listId, "ad");
    }

}
