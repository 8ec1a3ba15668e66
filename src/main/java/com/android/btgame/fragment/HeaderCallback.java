/*
 * Puts the recommended games into the list fragment's shared pendingList and then triggers the
 * loaded listener.
 */
package com.android.btgame.fragment;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;

import java.util.List;

/**
 * The recommended games above the list, kept in pendingList; the page is told once they are in.
 */
class HeaderCallback extends ApiCallback<AppInfo> {
    final CommenListFragment fragment;

    HeaderCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<AppInfo> list) {
        // Refilled in place, so an existing horizontal adapter over pendingList only needs
        // notifying; an empty reply empties it.
        fragment.pendingList.clear();
        fragment.pendingList.addAll(list);
        if (fragment.loadedListener != null) {
            fragment.loadedListener.onDataLoaded();
        }
    }

    @Override
    public void onSuccess(AppInfo appInfo) {
    }
}
