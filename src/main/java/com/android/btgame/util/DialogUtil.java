/*
 * Builds and at once shows SweetAlert dialogs. Each call creates a new dialog and returns nothing,
 * so callers reach the dialog only through the argument their listener receives.
 */
package com.android.btgame.util;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertInputDialog;

/**
 * The app's alert dialogs.
 */
public class DialogUtil {

    /**
     * Asks to confirm: "取消" closes the dialog, "确定" runs listener with the dialog.
     */
    public static void showConfirmDialog(Context context, String title, String content, SweetAlertDialog.OnSweetClickListener listener) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setConfirmClickListener(listener)
                .show();
    }

    /**
     * Asks for a line of text; both buttons hand the dialog to their listener.
     */
    public static void showInputDialog(Context context, String title, String cancelText, String confirmText,
                                       SweetAlertInputDialog.OnInputClickListener cancelListener,
                                       SweetAlertInputDialog.OnInputClickListener confirmListener) {
        // Unlike the confirm dialog, the button captions come from the caller and the cancel
        // button also runs caller code. No content text is set, so only the title labels the
        // input.
        SweetAlertInputDialog dialog = new SweetAlertInputDialog(context);
        dialog.setTitleText(title);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.showCancelButton(true);
        dialog.setCancelClickListener(cancelListener);
        dialog.setConfirmClickListener(confirmListener);
        dialog.show();
    }
}
