/*
 * Uses one message layout for two states. While connecting, the spinner is visible and the host
 * address is shown; when the host can't be reached, the spinner is hidden. Both states go through
 * showMessage, which shows the dialog if it is hidden. So the constructor already shows it, and
 * setIp or refresh bring it back after OK has dismissed it.
 */
package com.android.btgame.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.oem.zhyxt.R;

/**
 * Shows that this device is connecting to the host at the given address, from the moment it is
 * made; a new address shows it again, and refresh() shows that the host could not be reached.
 */
public class DeviceConnectDialog extends Dialog {
    private final TextView messageView;

    public DeviceConnectDialog(Context context, String ip) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_message_dialog);
        messageView = (TextView) findViewById(R.id.message_dialog_text);
        findViewById(R.id.message_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Shows the dialog from inside the constructor, so the context must already be able to
        // host a window when the object is made.
        setIp(ip);
    }

    public void setIp(String ip) {
        showMessage("正在连接主机 " + ip + " ...", View.VISIBLE);
    }

    public void refresh() {
        showMessage("当前网络和主机不在同一网络下，请检测网络！~~", View.GONE);
    }

    private void showMessage(String message, int progressVisibility) {
        findViewById(R.id.message_dialog_progress).setVisibility(progressVisibility);
        messageView.setText(message);
        // Only a hidden dialog is shown again; an open one just has its text and spinner updated
        // in place.
        if (!isShowing()) {
            show();
        }
    }
}
