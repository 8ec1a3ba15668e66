/*
 * Builds a title-less input dialog from view_input_dialog, with a fixed title and an address hint,
 * and routes both buttons to one click handler. The cancel button only dismisses; the confirm
 * button passes the trimmed text to the listener and then dismisses, but leaves the dialog open
 * when that text is blank.
 */
package com.android.btgame.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.oem.zhyxt.R;

/**
 * Asks for the address of the host to join; "确定" with an address hands it to the listener.
 */
public class SelectDialog extends Dialog implements View.OnClickListener {
    private final EditText inputView;
    private SelectDialogListener listener;

    public interface SelectDialogListener {
        void onSelected(String address);
    }

    public SelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_input_dialog);
        ((TextView) findViewById(R.id.input_dialog_title)).setText("输入主机地址");
        inputView = (EditText) findViewById(R.id.input_dialog_edit);
        inputView.setHint("192.168.x.x");
        findViewById(R.id.input_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.input_dialog_confirm).setOnClickListener(this);
    }

    public void setOnSelectListener(SelectDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed before the button is checked, so input made only of spaces counts as
        // empty below and surrounding spaces never reach the listener.
        String address = inputView.getText().toString().trim();
        if (view.getId() == R.id.input_dialog_confirm) {
            // Returning here skips dismiss(), so the dialog stays open for another try.
            if (TextUtils.isEmpty(address)) {
                return;
            }
            if (listener != null) {
                listener.onSelected(address);
            }
        }
        dismiss();
    }
}
