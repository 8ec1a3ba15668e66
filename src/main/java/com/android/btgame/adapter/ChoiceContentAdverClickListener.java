/*
 * Turns a click on a choice section's advert into an AppInfo that holds only the advert's id, name
 * and action, and hands it to GameUtils.handleActionType with the adapter's activity. The bean's
 * alist must hold at least one entry, or get(0) throws.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.util.GameUtils;

class ChoiceContentAdverClickListener implements View.OnClickListener {
    final ChoiceContentCallback callback;
    final DataListBean bean;

    ChoiceContentAdverClickListener(ChoiceContentCallback callback, DataListBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        AppInfo info = new AppInfo();
        // Only the first advert is used.
        info.setId(bean.getAlist().get(0).getGid() + "");
        info.setName(bean.getAlist().get(0).getTitle());
        info.setActiontype(bean.getAlist().get(0).getActiontype());
        info.setActionvalue(bean.getAlist().get(0).getActionvalue());
        // The action is handed on with fixed value "200", the section location and an empty last
        // argument.
        GameUtils.handleActionType(info, callback.adapter.activity, "200", callback.location, "");
    }
}
