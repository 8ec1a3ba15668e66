/*
 * Feeds the classify fragment's category request into its list. It then switches the shared
 * loading views to state 16 on success and state 19 on failure.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameUtils;

import java.util.List;

/**
 * The emulator categories of the classify tab; a failure shows the no-data view to retry.
 */
class EmuClassifyCallback extends ApiCallback<EmuClassifyInfo> {
    final EmuClassifyFragment fragment;

    EmuClassifyCallback(EmuClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<EmuClassifyInfo> list) {
        // The list is handed over before the load state changes, so the categories are already in
        // place when the views switch.
        fragment.setClassifyList(list);
        GameUtils.updateRecyclerLoadState(16, fragment.recyclerView, fragment.progressBar, fragment.noDataLayout, fragment.loadingLayout);
    }

    /**
     * The reply arrives as a list, so the single-item callback does nothing.
     */
    @Override
    public void onSuccess(EmuClassifyInfo emuClassifyInfo) {
    }

    @Override
    public void onError(String msg) {
        GameUtils.updateRecyclerLoadState(19, fragment.recyclerView, fragment.progressBar, fragment.noDataLayout, fragment.loadingLayout);
    }
}
