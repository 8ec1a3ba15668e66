// Stand-in for the input variant of SweetAlertDialog that the app's nickname dialog uses (not in the served SweetAlert 1.3).
package cn.pedant.SweetAlert;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** A SweetAlertDialog with a text field under its content text; the listeners get this dialog. */
public class SweetAlertInputDialog extends SweetAlertDialog {
    public interface OnInputClickListener {
        void onClick(SweetAlertInputDialog dialog);
    }

    private final EditText input;

    public SweetAlertInputDialog(Context context) {
        super(context, NORMAL_TYPE);
        input = new EditText(context);
        input.setSingleLine(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = findViewById(R.id.content_text);
        ViewGroup box = (ViewGroup) content.getParent();
        box.addView(input, box.indexOfChild(content) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getInputText() {
        return input.getText().toString();
    }

    public SweetAlertInputDialog setConfirmClickListener(OnInputClickListener listener) {
        setConfirmClickListener(wrap(listener));
        return this;
    }

    public SweetAlertInputDialog setCancelClickListener(OnInputClickListener listener) {
        setCancelClickListener(wrap(listener));
        return this;
    }

    private OnSweetClickListener wrap(final OnInputClickListener listener) {
        return listener == null ? null : new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                listener.onClick(SweetAlertInputDialog.this);
            }
        };
    }
}
