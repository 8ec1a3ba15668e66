/*
 * Hands a successful banner reply's entries to HomeFragment.setupBanner. A reply without data
 * leaves the banner as it was, and this class overrides nothing for failures.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

/**
 * Fills the head banner with the entries of the reply.
 */
class BannerDataCallback extends ApiCallback<DataListBean> {
    final HomeFragment fragment;

    BannerDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataListBean bean) {
        if (bean.getData() != null) {
            fragment.setupBanner(bean.getData());
        }
    }
}
