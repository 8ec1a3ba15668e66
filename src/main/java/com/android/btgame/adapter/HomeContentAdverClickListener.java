/*
 * Builds an AppInfo from the first advert's gid, title and action, and passes it to
 * GameUtils.handleActionType with the adapter's activity, the fixed value "100" and the callback's
 * location.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.util.GameUtils;

/**
 * Opens the first entry of the bean's alist, which must be non-empty; an empty list throws on
 * get(0).
 */
class HomeContentAdverClickListener implements View.OnClickListener {
    final HomeContentCallback owner;
    final DataListBean bean;

    HomeContentAdverClickListener(HomeContentCallback owner, DataListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        AppInfo info = new AppInfo();
        info.setId(bean.getAlist().get(0).getGid());
        info.setName(bean.getAlist().get(0).getTitle());
        info.setActiontype(bean.getAlist().get(0).getActiontype());
        info.setActionvalue(bean.getAlist().get(0).getActionvalue());
        GameUtils.handleActionType(info, owner.adapter.activity, "100", owner.location, "");
    }
}
