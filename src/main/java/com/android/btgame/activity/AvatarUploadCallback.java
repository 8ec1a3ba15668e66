/*
 * Handles the avatar upload response for EditPersonalActivity.
 */
package com.android.btgame.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

import app.event.bus.core.AvatarChangedEvent;
import app.event.bus.core.BusHelper;

/**
 * 上传头像结果回调处理
 *
 */
class AvatarUploadCallback extends ApiCallback<UserIdBean> {
    final EditPersonalActivity activity;

    AvatarUploadCallback(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserIdBean result) {
        // Only status "1" counts as success. In that case the local headFile is decoded and shown
        // at once, an AvatarChangedEvent notifies other subscribers, and loadHeadUrl reloads the
        // stored URL. The server message is toasted on every response.
        if (result.getStatus().equals("1")) {
            Bitmap bit = BitmapFactory.decodeFile(activity.headFile.getAbsolutePath());
            activity.headerImage.setImageBitmap(bit);
            BusHelper.post(new AvatarChangedEvent());
            activity.loadHeadUrl();
        }
        ToastUtil.show(activity.getApplicationContext(), result.getMsg());
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.show(activity.getApplicationContext(), "");
    }
}
