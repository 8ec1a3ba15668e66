package com.android.btgame.activity;

import android.text.TextUtils;

import cn.pedant.SweetAlert.i;

import com.android.btgame.util.ToastUtil;

/**
 * 昵称对话框确认监听器
 *
 */
class NicknameDialogListener implements i.a_2 {
    final EditPersonalActivity activity;

    NicknameDialogListener(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i dialog) {
        String nickname = dialog.f();
        if (!TextUtils.isEmpty(nickname)) {
            activity.changeUsername(nickname, dialog);
        } else {
            ToastUtil.show(activity.getApplicationContext(), "修改不能为空");
        }
    }
}
