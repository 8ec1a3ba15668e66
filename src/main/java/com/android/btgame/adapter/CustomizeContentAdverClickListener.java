/*
 * Click listener that turns the first ad entry of a DataListBean into an AppInfo. It copies the
 * entry's id, action type and action value, then hands the AppInfo to GameUtils.handleActionType
 * with location "250" and the listener's tag.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.util.GameUtils;

class CustomizeContentAdverClickListener implements View.OnClickListener {
    final CustomizeContentAdapter adapter;
    final DataListBean bean;
    final String tag;

    CustomizeContentAdverClickListener(CustomizeContentAdapter adapter, DataListBean bean, String tag) {
        this.adapter = adapter;
        this.bean = bean;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // A new AppInfo is built on every click, so nothing carries over between taps on the same
        // ad.
        AppInfo info = new AppInfo();
        // Only the first entry of getAlist() is used. The list must be non-empty.
        info.setId(bean.getAlist().get(0).getGid() + "");
        info.setName(bean.getAlist().get(0).getTitle());
        info.setActiontype(bean.getAlist().get(0).getActiontype());
        info.setActionvalue(bean.getAlist().get(0).getActionvalue());
        info.setName(adapter.extra);
        // "250" is the same location code the other CustomizeContent listeners report.
        GameUtils
                .handleActionType(info, adapter.activity, "250", tag, "");
    }
}
