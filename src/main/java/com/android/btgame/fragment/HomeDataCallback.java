/*
 * Passes the data list of a successful reply to the detail home fragment's onListLoaded.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * The games placed on the detail page (location 500) fill the "people also like" grid.
 */
class HomeDataCallback extends ApiCallback<DataListBean> {
    final SoftDetailHomeFragment fragment;

    HomeDataCallback(SoftDetailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataListBean bean) {
        // A null reply is dropped, and the grid keeps what it had.
        if (bean != null) {
            fragment.onListLoaded(bean.getData());
        }
    }
}
