/*
 * Hands one reply for the game list to the fragment, which renders a page on success; on error it
 * passes null instead.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.BaseInfo;
import com.android.btgame.net.ApiCallback;

/**
 * A page of games for the list; a failure shows the no-data view.
 */
class DataCallback extends ApiCallback<BaseInfo> {
    final CommenListFragment fragment;

    DataCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseInfo baseInfo) {
        fragment.onDataReceived(baseInfo);
    }

    @Override
    public void onError(String msg) {
        // Null is the failure signal here, and onDataReceived handles both cases.
        fragment.onDataReceived(null);
    }
}
