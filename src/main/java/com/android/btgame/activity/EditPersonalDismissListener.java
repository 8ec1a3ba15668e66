/*
 * Dialog button listener whose only action is dismissing the dialog it receives; it saves nothing
 * that was typed.
 */
package com.android.btgame.activity;

import cn.pedant.SweetAlert.SweetAlertInputDialog;

/**
 * 昵称对话框取消监听器
 *
 */
class EditPersonalDismissListener implements SweetAlertInputDialog.OnInputClickListener {
    final EditPersonalActivity activity;

    EditPersonalDismissListener(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertInputDialog dialog) {
        dialog.dismiss();
    }
}
