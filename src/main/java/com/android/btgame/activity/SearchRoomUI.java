/*
 * Full-screen room search screen: the add button opens a CodeDialog and tapping the edit area
 * closes the screen; the title comes from the title extra.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.util.GameUtils;
import com.android.btgame.view.CodeDialog;
import com.oem.zhyxt.R;

public class SearchRoomUI extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private RelativeLayout editLayout;
	private Button addButton;
	private CodeDialog addDialog;

	private void bindListeners() {
		this.editLayout.setOnClickListener(this);
		this.addButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Uses titleView, so initViews must have run first; the dialog made here must exist before
		// the add button is tapped.
		this.titleView.setText(this.getIntent().getStringExtra("title"));
		this.addDialog = new CodeDialog(this);
	}

	@Override
	protected void initViews() {
		this.titleView = (TextView) this.findViewById(R.id.title_tv);
		this.editLayout = (RelativeLayout) this.findViewById(R.id.edit_rl);
		this.addButton = (Button) this.findViewById(R.id.add_bt);
		this.bindListeners();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.add_bt:
				this.addDialog.show();
				break;
			case R.id.edit_rl:
				this.finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Full-screen mode is set before the layout, and the layout before super.onCreate.
		GameUtils.setFullScreen(this);
		this.setContentView(R.layout.search_room_ui);
		super.onCreate(savedInstanceState);
	}
}
