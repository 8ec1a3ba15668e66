/*
 * Pull-to-refresh reloads page 1, and load-more asks for the next page.
 */
package com.android.btgame.activity.netui;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RoomListRefreshListener implements XRecyclerView.LoadingListener {
    final RoomListUI roomListUi;

    RoomListRefreshListener(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before loading; RoomListCallback steps it back if the load
        // fails.
        this.roomListUi.pageNumber++;
        this.roomListUi.loadRoomList();
    }

    @Override
    public void onRefresh() {
        this.roomListUi.pageNumber = 1;
        this.roomListUi.loadRoomList();
    }
}
