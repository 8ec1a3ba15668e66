/*
 * Stores the header adverts on the list fragment and notifies its loaded listener, which checks
 * advList for null to decide whether to show them.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.BaseInfo;
import com.android.btgame.net.ApiCallback;

import java.util.List;

/**
 * The adverts of the list's header (the banner list); the page is told once they are in.
 */
class HeaderAdvCallback extends ApiCallback<BaseInfo.AdvBean> {
    final CommenListFragment fragment;

    HeaderAdvCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<BaseInfo.AdvBean> list) {
        // The reference is replaced here, unlike the game lists, which are refilled in place.
        fragment.advList = list;
        if (fragment.loadedListener != null) {
            fragment.loadedListener.onDataLoaded();
        }
    }

    @Override
    public void onSuccess(BaseInfo.AdvBean advBean) {
    }
}
