/*
 * Turns a pull to refresh on the choice list into a new ChoiceFragment.initData call.
 */
package com.android.btgame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull to refresh asks for the choice page again; it has no load more.
 */
class ChoiceLoadingListener implements XRecyclerView.LoadingListener {
    final ChoiceFragment fragment;

    ChoiceLoadingListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.initData();
    }

    /**
     * Empty, so a load-more gesture starts no request.
     */
    @Override
    public void onLoadMore() {
    }
}
