/*
 * Acts as both callback and click listener for the home page's floating picture. The reply sets
 * appInfo, and a click passes it to GameUtils.handleActionType with "100".
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

/**
 * Shows the first recommended entry as the page's floating picture (its advert logo); a tap on it
 * acts on the entry.
 */
class RecommendCallback extends ApiCallback<DataListBean> implements View.OnClickListener {
    final HomeFragment fragment;
    AppInfo appInfo;

    RecommendCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataListBean bean) {
        // A null or empty list leaves the float layout and its image untouched.
        if (bean.getData() != null && bean.getData().size() > 0) {
            appInfo = bean.getData().get(0);
            ImageLoadUtil.loadImage(fragment.activity, appInfo.getAdlogo(), R.drawable.icon_default, fragment.floatImage);
            // The listener is attached only after appInfo is set, so a click from this path always
            // has an entry to act on.
            fragment.floatImage.setOnClickListener(this);
            fragment.floatLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        GameUtils.handleActionType(appInfo, fragment.activity, "100", "", "");
    }
}
