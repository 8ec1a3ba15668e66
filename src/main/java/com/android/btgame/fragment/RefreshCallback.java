/*
 * Given to loadPage on a pull refresh; setPosition passes the reported header count to the
 * adapter, just as FirstLoadCallback does for the first load.
 */
package com.android.btgame.fragment;

import lib.event.bus.model.LoadInfo;

/**
 * The load a retry starts: the list adapter is told where its rows begin, after the headers.
 */
class RefreshCallback implements LoadInfo {
    final CommenListFragment fragment;

    RefreshCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPosition(int position) {
        fragment.adapter.setHeaderCount(position);
    }
}
