/*
 * Resets a forgotten password by phone number. The countdown button requests a verification code
 * for the "forget" purpose, and the submit button sends the phone, code and new password together
 * with a signed timestamp. Both buttons run the same phone checks first; submit also requires a
 * code and a password of at least six characters.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.btgame.common.Constants;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.SignUtil;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.CountdownButton;
import com.oem.zhyxt.R;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

    CountdownButton sendCodeButton;

    EditText codeEdit;

    Button submitButton;

    EditText phoneEdit;

    EditText passwordEdit;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        findViewById(R.id.v_point).setVisibility(View.GONE);
        findViewById(R.id.toolbar_down).setVisibility(View.GONE);
        sendCodeButton = (CountdownButton) findViewById(R.id.btn_countdown);
        sendCodeButton.setOnClickListener(this);

        codeEdit = (EditText) findViewById(R.id.et_code);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.et_forget_phone);

        passwordEdit = (EditText) findViewById(R.id.et_password);
        titleText.setText("重置密码");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_countdown:
                // The phone number must be exactly 11 characters; its content is not checked.
                if (phoneEdit.getText() == null) {
                    ToastUtil.show(this, "请输入手机号");
                } else if (phoneEdit.getText().toString().length() != 11) {
                    ToastUtil.show(this, "请输入正确的手机号");
                } else {
                    // The reply is handled by ForgetSendCodeCallback.
                    ApiClient.getInstance(this).sendVerifyCode(new ForgetSendCodeCallback(this), phoneEdit.getText().toString(), "forget");
                }
                break;
            case R.id.btn_submit:
                if (phoneEdit.getText() == null) {
                    ToastUtil.show(this, "请输入手机号");
                } else if (phoneEdit.getText().toString().length() != 11) {
                    ToastUtil.show(this, "请输入正确的手机号");
                } else if (codeEdit.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入验证码");
                } else if (passwordEdit == null) {
                    ToastUtil.show(this, "密码不能为空");
                } else if (passwordEdit.getText().toString().length() < 6) {
                    // A password shorter than six characters is rejected. For example, "12345"
                    // fails and "123456" passes.
                    ToastUtil.show(this, "密码不能少于6位");
                } else {
                    // The same millisecond timestamp string is signed and also sent, so the
                    // request carries the value its signature was made over.
                    String timestamp = System.currentTimeMillis() + "";//时间戳以毫秒为单位
                    String signResult = SignUtil.sign(Constants.UN_KEY, timestamp);
                    ApiClient.getInstance(this).resetPassword(new ForgetResetCallback(this), phoneEdit.getText().toString(), codeEdit.getText().toString(), passwordEdit.getText().toString(), signResult, timestamp);
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This screen uses the activity_bind_phone layout, so every id looked up in initViews must
        // exist there.
        setContentView(R.layout.activity_bind_phone);
        super.onCreate(savedInstanceState);

    }

}
