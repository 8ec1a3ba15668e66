/*
 * Fills FeedBackListActivity's message list from a paged reply; page 1 replaces the list and ends
 * the refresh, and later pages append and end the load-more.
 */
package com.android.btgame.activity;

import com.android.btgame.model.UserMsgListInfo;
import com.android.btgame.net.ApiCallback;

class FeedBackListCallback extends ApiCallback<UserMsgListInfo> {
    final FeedBackListActivity activity;
    FeedBackListCallback(FeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserMsgListInfo resultBean) {
        // A null reply or null data returns here without ending the refresh or load-more
        // indicator.
        if (resultBean == null || resultBean.getData() == null) {
            return;
        }
        if (activity.page == 1) {    //刷新
            // The list is cleared and then the field is pointed at the reply's list, which
            // showMessages receives.
            activity.messages.clear();
            activity.messages = resultBean.getData();
            activity.recyclerView.refreshComplete();
            activity.showMessages(activity.messages);
        } else {        //加载更多
            activity.recyclerView.loadMoreComplete();
            if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0) {
                activity.messages.addAll(resultBean.getData());
                activity.adapter.notifyDataSetChanged();
            } else {
                // An empty later page marks the list as having no more items.
                activity.recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void onError(String code) {
        // Only the refresh indicator is reset on error.
        activity.recyclerView.refreshComplete();
    }
}
