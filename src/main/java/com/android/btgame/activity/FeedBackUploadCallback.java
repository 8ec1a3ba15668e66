/*
 * Collects the replies to one batch of image uploads and sends the feedback once every file has
 * answered. Each reply advances the activity's shared uploadIndex and adds the reply's "data" path
 * to uploadPaths. When the count reaches files.size(), the text, ids, title, title tag, joined
 * paths and type go to submitFeedback through FeedBackSubmitCallback.
 */
package com.android.btgame.activity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ToastUtil;

class FeedBackUploadCallback extends ApiCallback {
    final FeedBackActivity activity;
    final List files;

    FeedBackUploadCallback(FeedBackActivity activity, List list) {
        this.activity = activity;
        files = list;
    }

    @Override
    public void onSuccess(Object result) {
        onUploadSuccess((String) result);
    }

    public void onUploadSuccess(String ret) {
        // The index moves even when the reply fails to parse, so that reply still counts toward
        // the total and the submit still goes out without its path. For example, with 3 files and
        // one bad reply, 2 paths are submitted.
        activity.uploadIndex++;
        try {
            JSONObject jsonObject = new JSONObject(ret);
            String path = jsonObject.getString("data");
            activity.uploadPaths.add(path);
        } catch (JSONException e) {
            ToastUtil.show(activity, "上传失败");
        }

        if (activity.uploadIndex == files.size()) {
            ApiClient.getInstance(activity).submitFeedback(new FeedBackSubmitCallback(this),
                    activity.contentEdit.getText().toString(),
                    UserPrefs.getUserId(activity),
                    activity.titleEdit.getText().toString(),
                    activity.titleEdit.getTag()==null?"":activity.titleEdit.getTag().toString(),
                    activity.joinPaths(activity.uploadPaths),
                    activity.feedbackType
            );
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed upload does not advance uploadIndex, so this batch never reaches files.size()
        // and sends no submit; clearing the flag lets the user start over.
        activity.submitting = false;
        ToastUtil.show(activity, "上传失败");
    }
}
