/*
 * Handles the sections reply of a customised page. Both paths first end the refresh animation,
 * then either bind the data or switch to the failure state.
 */
package com.android.btgame.activity;

import com.android.btgame.model.ModelInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameUtils;

/**
 * The sections of a customised page; none, or a failure, shows the no-data view to retry.
 */
class CustomizeModelCallback extends ApiCallback<ModelInfo> {
    final CustomizeActivity activity;

    CustomizeModelCallback(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ModelInfo modelInfo) {
        activity.recyclerView.refreshComplete();
        if (modelInfo == null || modelInfo.getData() == null || modelInfo.getData().isEmpty()) {
            // A missing or empty reply goes through onError, so refreshComplete runs a second time
            // on that path.
            onError("");
            return;
        }
        // 16 here and 19 in onError are the load-state codes GameUtils receives for success and
        // for failure.
        GameUtils.updateRecyclerLoadState(16, activity.recyclerView, activity.progressBar, activity.noDataLayout, activity.loadingLayout);
        activity.bindData(modelInfo);
    }

    @Override
    public void onError(String msg) {
        activity.recyclerView.refreshComplete();
        GameUtils.updateRecyclerLoadState(19, activity.recyclerView, activity.progressBar, activity.noDataLayout, activity.loadingLayout);
    }
}
