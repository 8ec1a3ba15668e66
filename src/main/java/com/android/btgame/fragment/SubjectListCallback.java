/*
 * Handles a subject list reply: it stops the refresh and load-more indicators, then merges the
 * page into the fragment's shared items list, using pageNumber to decide whether to replace or
 * append.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.HomeSubjectInfo;
import com.android.btgame.net.ApiCallback;

/**
 * A page of subjects: page 1 replaces the list and shows the recommended ones at the top, later
 * pages append. An empty page or a failure ends the list (see showLoadEnd).
 */
class SubjectListCallback extends ApiCallback<HomeSubjectInfo> {
    final HomeSubjectFragment fragment;

    SubjectListCallback(HomeSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HomeSubjectInfo info) {
        // Both indicators are stopped on every outcome, because the same callback answers both
        // pull-to-refresh and load-more.
        fragment.mRecyclerView.refreshComplete();
        fragment.mRecyclerView.loadMoreComplete();
        if (info == null || info.getSlist() == null || info.getSlist().isEmpty()) {
            fragment.showLoadEnd();
            return;
        }
        // pageNumber is read here, so it must be set before the request is sent, as
        // SubjectLoadingListener does.
        if (fragment.pageNumber == 1) {
            fragment.items.clear();
            fragment.showSubjectTop(info.getTuijian());
        }
        fragment.items.addAll(info.getSlist());
        fragment.adapter.notifyDataSetChanged();
        fragment.switchState(16);
    }

    @Override
    public void onError(String msg) {
        fragment.mRecyclerView.refreshComplete();
        fragment.mRecyclerView.loadMoreComplete();
        fragment.showLoadEnd();
    }
}
