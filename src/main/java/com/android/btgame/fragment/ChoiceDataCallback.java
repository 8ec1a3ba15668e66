/*
 * Ends the choice page's pull-to-refresh on every reply. It then either binds the modules or
 * switches the page to its no-data view through GameUtils.updateRecyclerLoadState.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameUtils;

/**
 * The modules of the choice page; none, or a failure, shows the no-data view to retry.
 */
class ChoiceDataCallback extends ApiCallback<ModelInfo> {
    final ChoiceFragment fragment;

    ChoiceDataCallback(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ModelInfo modelInfo) {
        // The refresh ends first, so the header closes whichever branch follows.
        fragment.rvChoiceContent.refreshComplete();
        if (modelInfo == null || modelInfo.getData() == null || modelInfo.getData().isEmpty()) {
            // An empty reply takes the error path, so it shows the same view as a failed request.
            onError("");
            return;
        }
        // The load state is set before bindData fills the list.
        GameUtils.updateRecyclerLoadState(16, fragment.rvChoiceContent, fragment.progressBar, fragment.noDataLayout, fragment.loadingLayout);
        fragment.bindData(modelInfo);
    }

    @Override
    public void onError(String msg) {
        fragment.rvChoiceContent.refreshComplete();
        GameUtils.updateRecyclerLoadState(19, fragment.rvChoiceContent, fragment.progressBar, fragment.noDataLayout, fragment.loadingLayout);
    }
}
