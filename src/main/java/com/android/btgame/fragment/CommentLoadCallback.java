/*
 * Parses a comment page reply with JsonUtil, appends its comments to SoftCommentFragment.comments
 * and advances fragment.page only on success. A reply that is unparsable or whose status is not 1
 * goes to onFailure. That ends the load-more footer and leaves page unchanged.
 */
package com.android.btgame.fragment;

import com.alibaba.fastjson.JSONObject;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.model.CommentBean;
import com.android.btgame.net.ApiCallback;

import java.util.List;

/**
 * One page of a game's comments: the first page builds the list, later pages are appended. The
 * reply's count is the number of comments, and isMore "1" means another page follows.
 */
class CommentLoadCallback extends ApiCallback<String> {
    final SoftCommentFragment fragment;

    CommentLoadCallback(SoftCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JsonUtil.parseObject(body, JSONObject.class);
        if (reply == null || reply.getIntValue("status") != 1) {
            onFailure(null);
            return;
        }
        List<CommentBean> list = JsonUtil.parseList(reply.getString("data"), CommentBean.class);
        // The reply's count, not the size of the list, is shown before the fixed suffix.
        fragment.scoreNumText.setText(reply.getIntValue("count") + "人评论");
        if (list != null) {
            fragment.comments.addAll(list);
        }
        // Page 1 hands the list to setupRecycler; later pages only notify the adapter and end the
        // load-more footer.
        if (fragment.page == 1) {
            fragment.setupRecycler(fragment.comments);
        } else {
            fragment.commentAdapter.notifyDataSetChanged();
            fragment.rv_comment.loadMoreComplete();
        }
        // A missing isMore, or any value other than "1", counts as no more pages, so only "1"
        // keeps load-more on.
        fragment.rv_comment.setNoMore(!"1".equals(reply.getString("isMore")));
        // After page 1 succeeds, page becomes 2.
        fragment.page++;
    }

    @Override
    public void onFailure(String message) {
        fragment.rv_comment.loadMoreComplete();
    }
}
