/*
 * Handles the result of posting a reply, reaching the feedback list screen through the click
 * listener that sent the request. Status 1 adds the typed text to the adapter at the stored reply
 * position, hides the reply box and clears the input. Any other status shows a failure toast.
 */
package com.android.btgame.activity;

import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyCallback extends ApiCallback<String> {
    final ReplyClickListener replyClickListener;

    ReplyCallback(ReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtil.show(replyClickListener.activity, "回复失败");

    }

    @Override
    public void onSuccess(String data) {
        handleReplyResult(data);
    }

    public void handleReplyResult(String data) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    ToastUtil.show(replyClickListener.activity, "回复成功");
                    replyClickListener.activity.hideReplyBox();
                    // The input text is read here before the following line clears it, so this
                    // order must stay.
                    replyClickListener.activity.adapter.addReply(replyClickListener.activity.replyEdit.getText().toString(), replyClickListener.activity.replyPosition);
                    replyClickListener.activity.replyEdit.setText("");
                    replyClickListener.activity.replyEdit.setTag("");

                } else {
                    ToastUtil.show(replyClickListener.activity, "回复失败");

                }
            } catch (JSONException e) {
                // A reply that cannot be parsed is only printed, and no toast is shown.
                e.printStackTrace();
            }

        }
    }
}
