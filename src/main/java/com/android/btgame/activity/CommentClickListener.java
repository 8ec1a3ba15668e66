/*
 * Checks the GameCommentActivity form when submit is tapped and, if both checks pass, sends the
 * comment through ApiClient, with CommentSubmitCallback handling the reply.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ToastUtil;

class CommentClickListener implements View.OnClickListener
{
    final GameCommentActivity activity;
    CommentClickListener(GameCommentActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        // The trimmed length is checked, so whitespace-only text is rejected; the untrimmed text
        // is what gets submitted.
        if (activity.commentEdit.getText().toString().trim().length() < 1)
        {
            ToastUtil.show(activity,"内容不能不为空");
            return;
        }
        // A score of 0 counts as not rated, and RatingListener is what changes it.
        if (activity.score == 0)
        {
            ToastUtil.show(activity,"您还没有打分");
            return;
        }
        // The star score is doubled before sending, e.g. 4 stars goes as "8".
        ApiClient.getInstance(activity).submitComment(new CommentSubmitCallback(CommentClickListener.this), UserPrefs.getUserId(activity), activity.commentEdit.getText().toString(), activity.score * 2+"",activity.appId);
    }
}
