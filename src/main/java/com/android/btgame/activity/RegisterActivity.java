/*
 * Registration screen on the activity_bind_phone layout. The countdown button asks the server to
 * send a verification code for the typed phone number with purpose "register"; the submit button
 * checks phone, code and password and sends them with the device id to register. Replies go to
 * RegisterSendCodeCallback and RegisterCallback.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.CountdownButton;
import com.oem.zhyxt.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	CountdownButton countdownButton;
	EditText codeInput;
	@Override
	protected void initData() {
	}

	Button submitButton;
	EditText phoneInput;
	EditText passwordInput;

	@Override
	protected void initViews() {
		// Hides the toolbar_down and v_point views on this screen.
		this.findViewById(R.id.toolbar_down).setVisibility(View.GONE);
		this.findViewById(R.id.v_point).setVisibility(View.GONE);
		countdownButton = (CountdownButton) this.findViewById(R.id.btn_countdown);
		countdownButton.setOnClickListener(this);
		codeInput = (EditText) this.findViewById(R.id.et_code);
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		phoneInput = (EditText) this.findViewById(R.id.et_forget_phone);
		passwordInput = (EditText) this.findViewById(R.id.et_password);
		toolbarTitle.setText("注册");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_countdown:
				if (phoneInput.getText() == null) {
					ToastUtil.show(this, "请输入手机号");
					return;
				}
				// The phone number must be exactly 11 characters; a 10-digit entry such as
				// "1380013800" gets the error toast and no request is sent.
				if (phoneInput.getText().toString().length() != 11) {
					ToastUtil.show(this, "请输入正确的手机号");
					return;
				}
				ApiClient.getInstance(this).sendVerifyCode(new RegisterSendCodeCallback(this), phoneInput.getText().toString(), "register");
				break;
			case R.id.btn_submit:
				if (phoneInput.getText() == null) {
					ToastUtil.show(this, "请输入手机号");
					return;
				}
				if (phoneInput.getText().toString().length() != 11) {
					ToastUtil.show(this, "请输入正确的手机号");
					return;
				}
				if (codeInput.getText() == null) {
					ToastUtil.show(this, "请输入验证码");
					return;
				}
				if (passwordInput.getText() == null) {
					ToastUtil.show(this, "请输入密码");
					return;
				}
				// Passwords shorter than 6 characters are refused: "12345" (5) stops here, while
				// "123456" goes on to register.
				if (passwordInput.getText().toString().length() < 6) {
					ToastUtil.show(this, "密码不能少于6位");
					return;
				}
				ApiClient.getInstance(this).register(new RegisterCallback(this), phoneInput.getText().toString(),
						codeInput.getText().toString(), UserPrefs.getDeviceId(this), passwordInput.getText().toString());
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView comes before super.onCreate, so the layout's views already exist while
		// the base class's onCreate runs.
		setContentView(R.layout.activity_bind_phone);
		super.onCreate(savedInstanceState);
	}


}
