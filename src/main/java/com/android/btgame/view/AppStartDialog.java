/*
 * A dialog with no title, built from view_message_dialog. Its text names the missing game and asks
 * the user to download it from the game centre first, and the OK button dismisses it.
 */
package com.android.btgame.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.oem.zhyxt.R;

/**
 * Tells that the game asked for from outside cannot be started here; closing it tells the
 * listener.
 */
public class AppStartDialog extends Dialog {
    private DismissCallback listener;

    public interface DismissCallback {
        void onDismiss();
    }

    public AppStartDialog(Context context, String appName) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_message_dialog);
        ((TextView) findViewById(R.id.message_dialog_text))
                .setText("没有找到《" + (appName == null ? "" : appName) + "》，请先在游戏中心下载");
        findViewById(R.id.message_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The callback runs from the dismiss listener, so it fires whether the dialog closes by
        // the OK button or by being cancelled.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * May be set after construction; it is read only when the dialog closes.
     */
    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }
}
