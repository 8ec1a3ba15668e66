/*
 * Receives the server reply to a submitted comment; on status "1" it builds a local CommentBean
 * from the form and the stored user, posts it as a CommentEvent on the bus and closes the comment
 * screen.
 */
package com.android.btgame.activity;

import app.event.bus.core.BusHelper;
import app.event.bus.core.CommentEvent;

import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.BaseBean;
import com.android.btgame.model.CommentBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ToastUtil;

class CommentSubmitCallback extends ApiCallback<BaseBean>
{
    final CommentClickListener holder;
    CommentSubmitCallback(CommentClickListener holder)
    {
        this.holder = holder;
    }
    @Override
    public void onSuccess(BaseBean resultBean)
    {
        // Any status other than "1" is ignored, leaving the screen open with no message.
        if (resultBean.getStatus().equals("1"))
        {
            ToastUtil.show(App.getContext(),"评论成功");
            // The bean mirrors what was sent: current time, user id and nickname from UserPrefs,
            // zero likes, and the score doubled as in the request, so bus listeners can show the
            // comment without reloading.
            final CommentBean commentBean = new CommentBean();
            commentBean.setAddtime(GameUtils.getCurrentDateTime());
            commentBean.setUnionid(UserPrefs.getUserId(holder.activity));
            commentBean.setUsername(UserPrefs.getNickname(holder.activity,UserPrefs.getUserId(holder.activity)));
            commentBean.setDignum(0);
            commentBean.setMsg(holder.activity.commentEdit.getText().toString());
            commentBean.setPingfen(holder.activity.score*2);
            BusHelper.post(new CommentEvent().setComment(commentBean));
            holder.activity.finish();
        }
    }

    /**
     * Network errors show nothing, and the form stays open for another try.
     */
    @Override
    public void onError(String error)
    {

    }
}
