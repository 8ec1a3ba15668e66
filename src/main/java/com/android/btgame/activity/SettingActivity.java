/*
 * Settings screen: sets the activity_setting layout before super.onCreate, then hides the
 * toolbar_down and v_point views and sets the toolbar title.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.view.View;

import com.oem.zhyxt.R;

public class SettingActivity extends BaseActivity {
	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		this.findViewById(R.id.toolbar_down).setVisibility(View.GONE);
		this.findViewById(R.id.v_point).setVisibility(View.GONE);
		this.toolbarTitle.setText("设置中心");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_setting);
		super.onCreate(savedInstanceState);
	}
}
