/*
 * Shows a title and a single edit field. Both buttons go through one onClick, which always
 * dismisses the dialog and, only for the confirm button, passes the current text to the listener.
 * The typed text stays in the field between showings until clearInput empties it.
 */
package com.android.btgame.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.oem.zhyxt.R;

/**
 * Asks for one line of text, a room password: "确定" hands it to the listener and closes.
 */
public class InputDialog extends Dialog implements View.OnClickListener {
    private final TextView titleView;
    private final EditText inputView;
    private InputDialogListener listener;

    public interface InputDialogListener {
        void onInput(String input);
    }

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_input_dialog);
        titleView = (TextView) findViewById(R.id.input_dialog_title);
        inputView = (EditText) findViewById(R.id.input_dialog_edit);
        findViewById(R.id.input_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.input_dialog_confirm).setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setInputDialogListener(InputDialogListener listener) {
        this.listener = listener;
    }

    public void clearInput() {
        inputView.setText("");
    }

    @Override
    public void onClick(View view) {
        // Dismisses before calling the listener, so a listener that shows this dialog again leaves
        // it open.
        dismiss();
        if (view.getId() == R.id.input_dialog_confirm && listener != null) {
            // The text is passed exactly as typed, possibly empty; nothing here trims or checks
            // it.
            listener.onInput(inputView.getText().toString());
        }
    }
}
