/*
 * Updates a comment row after the like request returns, through the bean, holder and adapter kept
 * by CommentLikeClickListener.
 */
package com.android.btgame.adapter;

import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

/**
 * The reply to a like ("顶") of a comment row: on status "1" the row's count goes up by one,
 * otherwise the server's message is shown.
 */
class CommentLikeCallback extends ApiCallback<BaseBean> {
    final CommentLikeClickListener listener;

    CommentLikeCallback(CommentLikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean result) {
        if ("1".equals(result.getStatus())) {
            // The bean is incremented first and the label text is read back from it, so both show
            // the same count. "1".equals also sends a null status to the else branch.
            listener.bean.setDignum(listener.bean.getDignum() + 1);
            listener.holder.dingCountView.setText("" + listener.bean.getDignum());
        } else {
            ToastUtil.show(listener.adapter.activity, result.getMsg());
        }
    }
}
