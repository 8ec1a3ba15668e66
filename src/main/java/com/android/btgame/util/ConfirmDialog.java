/*
 * A SweetAlert dialog preset with a title, a message and two buttons; the confirm button calls
 * whichever ConfirmListener was last set.
 */
package com.android.btgame.util;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Asks whether to put the game on the home screen; "确定" runs the ConfirmListener.
 */
public class ConfirmDialog extends SweetAlertDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, NORMAL_TYPE);
        setTitleText("添加到桌面");
        setContentText("在桌面创建这个游戏的图标？");
        setCancelText("取消");
        setConfirmText("确定");
        showCancelButton(true);
        setConfirmClickListener(new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                // The listener is read at tap time, so setConfirmListener may be called after the
                // dialog is built or shown. With no listener set, this handler does nothing.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /** Sets the listener of "确定". */
    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
