/*
 * Sets the fragment's pageNumber before each request; SubjectListCallback later reads it to decide
 * whether to replace the list or append to it.
 */
package com.android.btgame.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pull to refresh asks for page 1 again; scrolling to the end asks for the next page.
 */
class SubjectLoadingListener implements XRecyclerView.LoadingListener {
    final HomeSubjectFragment fragment;

    SubjectLoadingListener(HomeSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNumber = 1;
        fragment.requestData();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, and it is not rolled back if the request
        // fails.
        fragment.pageNumber++;
        fragment.requestData();
    }
}
