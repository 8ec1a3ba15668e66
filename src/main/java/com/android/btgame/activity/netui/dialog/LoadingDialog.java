/*
 * Full-screen, title-less loading dialog whose message is followed by animated dots while it is
 * shown. show starts DotsAnimHandler's loop, and both hide and dismiss stop it and restore the
 * plain message.
 */
package com.android.btgame.activity.netui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oem.zhyxt.R;

public class LoadingDialog extends Dialog {
    static final int MSG_ANIMATE = 100;
    int dotIndex = 0;
    /**
     * Created with the dialog, so ticks run on the thread that built it.
     */
    Handler animHandler = new DotsAnimHandler(this);
    String message;
    TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_loading);
        this.messageView = (TextView) findViewById(R.id.dlg_loading_msg_tv);
        // message has no value yet when the constructor runs, so the default loading string is
        // used.
        if (TextUtils.isEmpty(this.message)) {
            this.message = getContext().getResources().getString(R.string.data_loading);
        }
        this.messageView.setText(this.message);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The window fills the screen in both directions and is centred.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        resetText();
    }

    @Override
    public void hide() {
        super.hide();
        resetText();
    }

    @Override
    public void show() {
        // If the window cannot be shown, the error is printed and no animation starts.
        try {
            super.show();
            this.animHandler.sendEmptyMessage(MSG_ANIMATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(String msg) {
        // Any "..." is removed because the animation adds its own dots; for example, "Loading..."
        // becomes "Loading".
        msg = msg.replace("...", "");
        TextView textView = this.messageView;
        // The view changes at once only while it shows something other than the stored message,
        // such as animated dots. Otherwise the new text appears at the next tick or reset.
        if (!(textView == null || TextUtils.equals(textView.getText().toString(), this.message))) {
            this.messageView.setText(msg);
        }
        this.message = msg;
    }

    /**
     * Sets dotIndex to 1, cancels pending ticks and shows the message without dots.
     */
    private void resetText() {
        this.dotIndex = 1;
        this.animHandler.removeMessages(MSG_ANIMATE);
        this.messageView.setText(this.message);
    }
}
