/*
 * Forwards the comment list's load-more to SoftCommentFragment.loadData; pull-to-refresh does
 * nothing.
 */
package com.android.btgame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Load-more of the comment list asks for the next page; pull-to-refresh is off there.
 */
class CommentLoadListener implements XRecyclerView.LoadingListener {
    final SoftCommentFragment fragment;

    CommentLoadListener(SoftCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // fragment.page is raised by CommentLoadCallback only after a successful reply.
        fragment.loadData();
    }
}
