/*
 * Sets up the main screen's floating entry from the relief info reply. When the "other" block
 * exists, has a non-null isview other than "0" and gives a show mode, the logo is loaded into the
 * floating image. A tap on the image then goes to ReliefOpenClickListener, and isview sets the
 * close button. Request errors are ignored.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.ReliefInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;

class ReliefInfoCallback extends ApiCallback<ReliefInfo> {
    final MainActivity activity;

    ReliefInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onSuccess(ReliefInfo data) {
        // data.getData() must be non-null. A null "other" block, isview "0" or a missing show mode
        // leaves the floating views untouched.
        if (data.getData().getOther() != null && data.getData().getOther().getIsview() != null
                && !data.getData().getOther().getIsview().equals("0")
                && data.getData().getOther().getShowmode() != null) {
            if (data.getData().getOther().getShowmode().equals("2")) {
                // show mode 2: remember that the entry was already shown today
                if (UserPrefs.getShownFlag(activity.context, GameUtils.getDateCompact()) == null) {
                    UserPrefs.setShownFlag(activity.context, GameUtils.getDateCompact(), "show");

                    ImageLoadUtil.loadImage(data.getData().getOther().getLogo(), activity.floatImage);
                    activity.floatImage.setOnClickListener(new ReliefOpenClickListener(this, data));

                } else {
                    ImageLoadUtil.loadImage(data.getData().getOther().getLogo(), activity.floatImage);
                    activity.floatImage.setOnClickListener(new ReliefOpenClickListener(this, data));
                }
            } else {
                ImageLoadUtil.loadImage(data.getData().getOther().getLogo(), activity.floatImage);
                activity.floatImage.setOnClickListener(new ReliefOpenClickListener(this, data));
            }


            // isview "1" shows the close button, "2" hides it, and any other value keeps its
            // current visibility.
            if (data.getData().getOther().getIsview().equals("1")) {
                activity.floatCloseButton.setVisibility(View.VISIBLE);
            } else if (data.getData().getOther().getIsview().equals("2")) {
                activity.floatCloseButton.setVisibility(View.GONE);

            }


        }
    }
}
