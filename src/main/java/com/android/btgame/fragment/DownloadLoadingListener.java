/*
 * Connects the download list's pull gestures to the fragment; a refresh rereads the downloads.
 */
package com.android.btgame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull to refresh reads the downloads again; the list has no load more.
 */
class DownloadLoadingListener implements XRecyclerView.LoadingListener {
    final DownloadManegerFragment fragment;

    DownloadLoadingListener(DownloadManegerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshList();
    }

    /**
     * Left empty, so a load-more gesture has no effect.
     */
    @Override
    public void onLoadMore() {
    }
}
