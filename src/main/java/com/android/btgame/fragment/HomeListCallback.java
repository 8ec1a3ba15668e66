/*
 * Handles the home page's module request. Success fills the list and sets load state 16; failure
 * sets state 19.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameUtils;

/**
 * Shows the home page's module rows, or the no-data view when they cannot be had. Either way a
 * pull to refresh is over.
 */
class HomeListCallback extends ApiCallback<ModelInfo> {
    final HomeFragment fragment;

    HomeListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ModelInfo modelInfo) {
        // A reply without data is treated as a failure, so the no-data path runs instead of
        // rendering nothing.
        if (modelInfo.getData() == null) {
            onError("");
            return;
        }
        // The refresh is ended on both paths, so the pull indicator stops either way.
        fragment.mRvHomeContent.refreshComplete();
        GameUtils.updateRecyclerLoadState(16, fragment.mRvHomeContent, fragment.mProgressBar, fragment.mLlNoData, fragment.loadView);
        HomeFragment.showContent(fragment, modelInfo);
    }

    @Override
    public void onError(String message) {
        fragment.mRvHomeContent.refreshComplete();
        GameUtils.updateRecyclerLoadState(19, fragment.mRvHomeContent, fragment.mProgressBar, fragment.mLlNoData, fragment.loadView);
    }
}
