/*
 * Stores the header's hot games and then notifies the page's loaded listener.
 */
package com.android.btgame.fragment;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;

import java.util.List;

/**
 * The hot games of the header, kept in selectedList; the page is told once they are in.
 */
class FooterCallback extends ApiCallback<AppInfo> {
    final CommenListFragment fragment;

    FooterCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<AppInfo> list) {
        // Cleared and refilled rather than reassigned, so an adapter already built on selectedList
        // sees the new games.
        fragment.selectedList.clear();
        fragment.selectedList.addAll(list);
        // A page without a listener just keeps the list.
        if (fragment.loadedListener != null) {
            fragment.loadedListener.onDataLoaded();
        }
    }

    @Override
    public void onSuccess(AppInfo appInfo) {
    }
}
