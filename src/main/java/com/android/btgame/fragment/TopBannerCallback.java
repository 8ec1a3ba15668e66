/*
 * Collects the name of each entry in the reply's data list and passes the names, in the same
 * order, to the fragment's text banner.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the names of the reply's entries in the title bar's text banner.
 */
class TopBannerCallback extends ApiCallback<DataListBean> {
    final HomeFragment fragment;

    TopBannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataListBean bean) {
        List<String> lines = new ArrayList<>();
        // If the data list is null, the loop does not run, and the banner receives an empty list.
        for (int i = 0; bean.getData() != null && i < bean.getData().size(); i++) {
            lines.add(bean.getData().get(i).getName());
        }
        fragment.textBannerView.setDatas(lines);
    }
}
