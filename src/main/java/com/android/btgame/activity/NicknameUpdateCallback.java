/*
 * Completes a nickname change. The server message is always toasted, and only status "1" writes
 * the new nickname into usernameText and dismisses the dialog; otherwise the dialog stays open for
 * another try. A network failure just dismisses the dialog and keeps the old name.
 */
package com.android.btgame.activity;

import cn.pedant.SweetAlert.SweetAlertInputDialog;

import com.android.btgame.model.UserIdBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

/**
 * 昵称是否修改成功回调
 *
 */
class NicknameUpdateCallback extends ApiCallback<UserIdBean> {
    final EditPersonalActivity activity;
    final SweetAlertInputDialog dialog;
    final String nickname;

    NicknameUpdateCallback(EditPersonalActivity activity, String nickname, SweetAlertInputDialog dialog) {
        this.activity = activity;
        this.nickname = nickname;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(UserIdBean result) {
        ToastUtil.show(activity.getApplicationContext(), result.getMsg());

        if (result.getStatus().equals("1")) {
            activity.usernameText.setText(nickname);
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String msg) {
        dialog.dismiss();
    }
}
