/*
 * Runs each time one of the hot page's header requests finishes, in whatever order they arrive. On
 * each call it sets up whichever header parts now have data.
 */
package com.android.btgame.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.android.btgame.adapter.RecycleViewHorizontalAdapter;
import com.android.btgame.adapter.RecycleViewVerticalAdapter;

import app.event.bus.core.BusHelper;

/**
 * Fills the hot page's header as its parts come in: the advert slots, the recommended row and the
 * hot games. Each list is set up once; later loads refresh it.
 */
class EmuHotHeaderListener implements CommenListFragment.DataLoadedListener {
    final EmuHotFragment fragment;

    EmuHotHeaderListener(EmuHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded() {
        // Adverts are shown again on every call once advList exists.
        if (fragment.advList != null) {
            fragment.showAdverts();
        }
        // The adapter is built on pendingList itself, and only when it has entries; an empty list
        // leaves it null so a later call can try again.
        if (fragment.horizontalAdapter == null && !fragment.pendingList.isEmpty()) {
            fragment.header.lvEmuRecommend.setLayoutManager(new LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false));
            fragment.horizontalAdapter = new RecycleViewHorizontalAdapter(fragment.pendingList, fragment.activity);
            fragment.horizontalAdapter.setChannelIndex(300);
            // Registered on the bus once, when it is created, since the else branch only notifies.
            BusHelper.register(fragment.horizontalAdapter);
            fragment.header.lvEmuRecommend.setAdapter(fragment.horizontalAdapter);
        } else if (fragment.horizontalAdapter != null) {
            // pendingList is refilled in place by its callback, so notifying the existing adapter
            // is enough to show the new games.
            fragment.horizontalAdapter.notifyDataSetChanged();
        }
        if (fragment.verticalAdapter == null && !fragment.selectedList.isEmpty()) {
            fragment.header.rvEmuHot.setLayoutManager(new LinearLayoutManager(fragment.activity));
            fragment.verticalAdapter = new RecycleViewVerticalAdapter(fragment.selectedList, fragment.activity);
            fragment.verticalAdapter.setChannelIndex(300);
            BusHelper.register(fragment.verticalAdapter);
            fragment.header.rvEmuHot.setAdapter(fragment.verticalAdapter);
        } else if (fragment.verticalAdapter != null) {
            fragment.verticalAdapter.notifyDataSetChanged();
        }
    }
}
