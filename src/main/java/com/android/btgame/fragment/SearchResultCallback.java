/*
 * Carries the tab's type from the request to the reply, so that showHeadList knows which list it
 * is showing.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Shows the games of one radio tab's list under the tabs.
 */
class SearchResultCallback extends ApiCallback<DataListBean> {
    final HomeFragment fragment;
    final String type;

    SearchResultCallback(HomeFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(DataListBean bean) {
        // A reply without data leaves the shown list as it was.
        if (bean.getData() != null) {
            HomeFragment.showHeadList(fragment, bean.getData(), type);
        }
    }
}
