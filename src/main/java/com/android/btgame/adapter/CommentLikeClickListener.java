/*
 * On click, sends the like request for one comment and passes itself to CommentLikeCallback, so
 * the reply can update the same bean and row holder. Each click sends its own request.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.model.CommentBean;
import com.android.btgame.net.ApiClient;

/**
 * Click handler for one comment row. It keeps the adapter, the row's holder and the comment bean.
 */
class CommentLikeClickListener implements View.OnClickListener {
    final DetailCommentAdapter adapter;
    final CommentBean bean;
    final DetailCommentAdapter.ViewHolder holder;

    CommentLikeClickListener(DetailCommentAdapter adapter, DetailCommentAdapter.ViewHolder holder, CommentBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Both ids are sent as strings. Concatenating with "" turns a null unionid into the text
        // "null".
        ApiClient.getInstance(adapter.activity).sendCommentRequest(new CommentLikeCallback(this), bean.getId() + "", bean.getUnionid() + "");
    }
}
