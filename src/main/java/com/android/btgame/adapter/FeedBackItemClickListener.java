package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.UserMsgListBean;

class FeedBackItemClickListener implements View.OnClickListener {

    final FeedBackTitleAdapter adapter;
    final int position;

    FeedBackItemClickListener(FeedBackTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // listener is used without a null check, so it must be set before any tap. Each element of
        // data must be a UserMsgListBean.
        adapter.listener.onItemClick(((UserMsgListBean) adapter.data.get(position)).getId(), position);
    }
}
