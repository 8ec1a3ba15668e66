/*
 * Click handler that asks the adapter to launch the app described by the AppInfo captured when the
 * listener was made.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;

class MyGameAppClickListener implements View.OnClickListener {

    final TingWanMyGameAdapter adapter;

    final AppInfo info;

    MyGameAppClickListener(TingWanMyGameAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.launchApp(info);
    }
}
