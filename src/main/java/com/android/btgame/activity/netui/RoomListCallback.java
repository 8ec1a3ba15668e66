package com.android.btgame.activity.netui;

import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.net.ApiCallback;

class RoomListCallback extends ApiCallback<RoomListBean> {
    final RoomListUI roomList2;

    RoomListCallback(RoomListUI roomListUI) {
        this.roomList2 = roomListUI;
    }

    @Override
    public void onSuccess(RoomListBean data) {
        // The refresh timer restarts on every success, even when the status is not "1".
        this.roomList2.startRefreshTimer();
        this.roomList2.roomListView.refreshComplete();
        this.roomList2.roomListView.loadMoreComplete();
        if (data != null && data.getStatus().equals("1")) {
            // Page 1 replaces the list and later pages append to it.
            if (this.roomList2.pageNumber == 1) {
                this.roomList2.roomList.clear();
            }
            // An empty page still notifies the adapter, so a cleared page-1 list shows as empty.
            // It also stops further load-more.
            if (data.getData() == null || data.getData().size() <= 0) {
                this.roomList2.roomAdapter.notifyDataSetChanged();
                this.roomList2.roomListView.setNoMore(true);
                return;
            }
            this.roomList2.roomList.addAll(data.getData());
            this.roomList2.roomAdapter.notifyDataSetChanged();
        } else if (this.roomList2.pageNumber > 1) {
            // As in onFailure, a retry asks for the same page.
            this.roomList2.pageNumber--;
        }
    }

    @Override
    public void onFailure(String msg) {
        this.roomList2.roomListView.refreshComplete();
        this.roomList2.roomListView.loadMoreComplete();
        // Undoes the increment from onLoadMore so a retry asks for the same page. The page never
        // drops below 1.
        if (this.roomList2.pageNumber > 1) {
            this.roomList2.pageNumber--;
        }
    }
}
