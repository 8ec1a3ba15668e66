/*
 * Routes messages for RoomListUI by their what code: 0 reloads from page 1, 277 closes the
 * progress dialog with a network-error toast, and 4373 sends the join request. Other codes are
 * ignored.
 */
package com.android.btgame.activity.netui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RoomListHandler extends Handler {
    final RoomListUI roomListUi;

    RoomListHandler(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = msg.what;
        if (i == 0) {
            this.roomListUi.pageNumber = 1;
            this.roomListUi.loadRoomList();
        } else if (i == 277) {
            this.roomListUi.progressDialog.dismiss();
            Toast.makeText(this.roomListUi, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
        } else if (i == 4373) {
            this.roomListUi.sendJoinRequest();
        }
    }
}
