/*
 * Pages the emulator game list for EmuGameListActivity. Load-more moves the activity's page
 * counter forward by one and refresh sets it back to 1, and both then call loadData, which uses
 * that counter.
 */
package com.android.btgame.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class EmuListLoadListener implements XRecyclerView.LoadingListener {
    final EmuGameListActivity emuGameListActivity;

    EmuListLoadListener(EmuGameListActivity emuGameListActivity) {
        this.emuGameListActivity = emuGameListActivity;
    }

    @Override
    public void onLoadMore() {
        emuGameListActivity.page = emuGameListActivity.page + 1;
        emuGameListActivity.loadData();
    }

    @Override
    public void onRefresh() {
        emuGameListActivity.page = 1;
        emuGameListActivity.loadData();
    }
}
