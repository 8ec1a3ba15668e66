/*
 * Applies one page of the room list to RoomListUI. Page 1 replaces the list, later pages append,
 * and an empty page marks the end. A bad status or a failure rolls pageNumber back, so the next
 * load retries that page.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.net.ApiCallback;

class RoomListCallback extends ApiCallback<RoomListBean> {
    final RoomListUI roomListUi;

    RoomListCallback(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void onSuccess(RoomListBean data) {
        // The refresh timer restarts on every successful reply, before the status is checked;
        // onFailure does not restart it.
        this.roomListUi.startRefreshTimer();
        this.roomListUi.roomListView.refreshComplete();
        this.roomListUi.roomListView.loadMoreComplete();
        if (data != null && data.getStatus().equals("1")) {
            if (this.roomListUi.pageNumber == 1) {
                this.roomListUi.roomList.clear();
            }
            if (data.getData() == null || data.getData().size() <= 0) {
                // Notifying here still matters on page 1, where the list was just cleared.
                this.roomListUi.roomAdapter.notifyDataSetChanged();
                this.roomListUi.roomListView.setNoMore(true);
                return;
            }
            this.roomListUi.roomList.addAll(data.getData());
            this.roomListUi.roomAdapter.notifyDataSetChanged();
        } else if (this.roomListUi.pageNumber > 1) {
            // As in onFailure, a retry asks for the same page.
            this.roomListUi.pageNumber--;
        }
    }

    @Override
    public void onFailure(String msg) {
        this.roomListUi.roomListView.refreshComplete();
        this.roomListUi.roomListView.loadMoreComplete();
        if (this.roomListUi.pageNumber > 1) {
            this.roomListUi.pageNumber--;
        }
    }
}
