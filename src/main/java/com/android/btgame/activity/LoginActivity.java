/*
 * Login screen with username and password fields, a submit button, and links to the
 * forgot-password and register screens. Submit requires both fields to be non-empty and then calls
 * the login API with a LoginResultCallback that holds this activity. initData does nothing.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.btgame.net.ApiClient;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ToastUtil;
import com.oem.zhyxt.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    TextView forgetTv;
    TextView registerTv;
    Button submitButton;
    EditText usernameEdit;
    EditText passwordEdit;

    @Override
    protected void initView() {
        // Hides the v_point and toolbar_down views of this layout before the fields are bound.
        findViewById(R.id.v_point).setVisibility(View.GONE);
        findViewById(R.id.toolbar_down).setVisibility(View.GONE);
        forgetTv = (TextView) findViewById(R.id.login_forget);
        registerTv = (TextView) findViewById(R.id.login_register);
        usernameEdit = (EditText) findViewById(R.id.mine_username);
        passwordEdit = (EditText) findViewById(R.id.mine_password);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_forget:
                // Both links start their screens through GameUtils.startActivityReuseIntent with
                // this activity as the context.
                GameUtils.startActivityReuseIntent(this, ForgetActivity.class);
                break;
            case R.id.login_register:
                GameUtils.startActivityReuseIntent(this, RegisterActivity.class);
                break;
            case R.id.btn_submit:
                // The password is checked before the username, so when both are empty only the
                // password message appears.
                if (TextUtils.isEmpty(this.passwordEdit.getText())) {
                    ToastUtil.show(this, "密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(this.usernameEdit.getText())) {
                    ToastUtil.show(this, "账号不能为空");
                    return;
                }
                // The text is sent exactly as typed, without trimming, and the outcome is handled
                // by LoginResultCallback.
                ApiClient.getInstance(this).login(new LoginResultCallback(this), this.usernameEdit.getText().toString(), this.passwordEdit.getText().toString());
                return;
            default:
                return;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }
}
