package com.android.btgame.activity.netui;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RoomListRefreshListener implements XRecyclerView.LoadingListener {
    final RoomListUI roomList2;

    RoomListRefreshListener(RoomListUI roomListUI) {
        this.roomList2 = roomListUI;
    }

    @Override
    public void onLoadMore() {
        // The page advances before loading. RoomListCallback.onFailure steps it back if the
        // request fails.
        this.roomList2.pageNumber++;
        this.roomList2.loadRoomList();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the callback replace the list instead of appending to it.
        this.roomList2.pageNumber = 1;
        this.roomList2.loadRoomList();
    }
}
