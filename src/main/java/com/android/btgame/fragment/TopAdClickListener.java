/*
 * Turns a tap on an advert slot into an AppInfo that carries the advert's action type and value.
 * It then hands that AppInfo to GameUtils.handleActionType, along with a fixed source code and the
 * slot's position tag.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.BaseInfo;
import com.android.btgame.util.GameUtils;

/**
 * The top advert slot of the hot page: does the advert's action (detail, link, subject, page).
 */
class TopAdClickListener implements View.OnClickListener {
    final EmuHotFragment fragment;
    final int slot;
    final String position;

    TopAdClickListener(EmuHotFragment fragment) {
        // The one-argument form means slot 0 with the tag w1.
        this(fragment, 0, "w1");
    }

    TopAdClickListener(EmuHotFragment fragment, int slot, String position) {
        this.fragment = fragment;
        this.slot = slot;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // slot must be a valid index into advList when the tap happens, or get throws.
        BaseInfo.AdvBean adv = fragment.advList.get(slot);
        AppInfo info = new AppInfo();
        info.setId(adv.getActionvalue());
        info.setActiontype(adv.getActiontype());
        info.setActionvalue(adv.getActionvalue());
        GameUtils.handleActionType(info, fragment.activity, "300", "", position);
    }
}
