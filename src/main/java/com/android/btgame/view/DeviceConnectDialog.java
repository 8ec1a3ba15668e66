package com.android.btgame.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.oem.zhyxt.R;

/**
 * Shows that this device is connecting to the host at the given address, from the moment it is
 * made; a new address or refresh() shows it again.
 */
public class DeviceConnectDialog extends Dialog {
    private final TextView messageView;
    private String ip;

    public DeviceConnectDialog(Context context, String ip) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_message_dialog);
        findViewById(R.id.message_dialog_progress).setVisibility(View.VISIBLE);
        messageView = (TextView) findViewById(R.id.message_dialog_text);
        findViewById(R.id.message_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setIp(ip);
    }

    public void setIp(String ip) {
        this.ip = ip;
        refresh();
    }

    public void refresh() {
        messageView.setText("正在连接主机 " + ip + " ...");
        if (!isShowing()) {
            show();
        }
    }
}
