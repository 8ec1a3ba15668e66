/*
 * Receives the header count from the first page load and passes it to the list adapter, so row
 * positions skip the header views.
 */
package com.android.btgame.fragment;

import lib.event.bus.model.LoadInfo;

/**
 * The first load of the list: the list adapter is told where its rows begin, after the headers.
 */
class FirstLoadCallback implements LoadInfo {
    final CommenListFragment fragment;

    FirstLoadCallback(CommenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPosition(int position) {
        fragment.adapter.setHeaderCount(position);
    }
}
