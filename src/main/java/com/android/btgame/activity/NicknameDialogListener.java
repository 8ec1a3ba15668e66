/*
 * Checks the nickname typed into the input dialog: an empty entry only shows a toast and leaves
 * the dialog open, while a non-empty one goes to changeUsername along with the dialog so the
 * request's callback can close it.
 */
package com.android.btgame.activity;

import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertInputDialog;

import com.android.btgame.util.ToastUtil;

/**
 * 昵称对话框确认监听器
 *
 */
class NicknameDialogListener implements SweetAlertInputDialog.OnInputClickListener {
    final EditPersonalActivity activity;

    NicknameDialogListener(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertInputDialog dialog) {
        String nickname = dialog.getInputText();
        if (!TextUtils.isEmpty(nickname)) {
            activity.changeUsername(nickname, dialog);
        } else {
            ToastUtil.show(activity.getApplicationContext(), "修改不能为空");
        }
    }
}
