/*
 * Acts as a pass-through screen: from its intent extras it either starts a game from a serialized
 * AppInfo or opens the named launcher activity in the named package, then finishes. With no
 * AppInfo and not both strings, it is not finished here.
 */
package com.android.btgame.activity;

import android.os.Bundle;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.PackageUtil;
import com.android.btgame.util.StringUtil;

public class ReceiverIntentUI extends BaseActivity {
	private String packName = "";
	private String luncher = "";

	@Override
	protected void initData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.luncher = this.getIntent().getStringExtra("luncher");
		this.packName = this.getIntent().getStringExtra("packName");
		AppInfo info = (AppInfo) this.getIntent().getSerializableExtra("info");
		// An AppInfo launch ends here; the launcher and package check below is for intents without
		// one.
		if (info != null) {
			ListUtil.startGame(info, this);
			this.finish();
			return;
		}

		// Both extras must be non-empty; with either one missing, nothing is launched.
		if (!StringUtil.isEmpty(this.luncher) && !StringUtil.isEmpty(this.packName)) {
			PackageUtil.launchActivity(this, this.packName, this.luncher);
			this.finish();
		}

	}

	@Override
	protected void initViews() {
	}
}
