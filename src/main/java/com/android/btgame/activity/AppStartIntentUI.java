/*
 * Shows an AppStartDialog for the app named in the "appName" intent extra, over the app_start_room
 * layout; a DialogDismissListener bound to this activity reacts when the dialog closes.
 */
package com.android.btgame.activity;

import android.os.Bundle;

import com.android.btgame.view.AppStartDialog;
import com.oem.zhyxt.R;

public class AppStartIntentUI extends BaseActivity {
    private String appName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_start_room);

        appName = getIntent().getStringExtra("appName");

        AppStartDialog commonTipDialog = new AppStartDialog(this, appName);
        commonTipDialog.setListener(new DialogDismissListener(this));

        commonTipDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

}
