/*
 * Sets the title view from the returned AppInfo's name. It needs titleText to be non-null, so the
 * page's layout must contain the R.id.title view that BaseActivity looks up.
 */
package com.android.btgame.activity;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;

/**
 * The customised page's name, shown as its title. A failure keeps the title as it is.
 */
class CustomizeNameCallback extends ApiCallback<AppInfo> {
    final CustomizeActivity activity;

    CustomizeNameCallback(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppInfo page) {
        if (page != null && page.getName() != null) {
            activity.titleText.setText(page.getName());
        }
    }
}
