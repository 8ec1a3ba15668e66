/*
 * Reports a password change for CreateRoomUI. On status "1" it shows the password given at
 * construction in housePwTv and toasts success; otherwise it toasts failure.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class PasswordChangeCallback extends ApiCallback<BaseBean> {
    final CreateRoomUI roomUi;
    final String newPassword;
    PasswordChangeCallback(CreateRoomUI ui, String pwd) {
        this.roomUi = ui;
        this.newPassword = pwd;
    }
    @Override
    public void onSuccess(BaseBean data) {
        if (data != null) {
            if (data.getStatus().equals("1")) {
                roomUi.housePwTv.setText(newPassword);
                ToastUtil.show(roomUi, "修改密码成功");
            } else
                ToastUtil.show(roomUi, "修改密码失败");
        } else {
            ToastUtil.show(roomUi, "修改密码失败");
        }
    }

    /**
     * A transport failure is silent and leaves housePwTv unchanged.
     */
    @Override
    public void onFailure(String error) {
    }
}
