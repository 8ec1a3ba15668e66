package com.android.btgame.activity.netui;

import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class JoinRoomListCallback extends ApiCallback<RoomListBean> {
    final RoomListUI roomList2;

    JoinRoomListCallback(RoomListUI roomListUI) {
        this.roomList2 = roomListUI;
    }

    @Override
    public void onSuccess(RoomListBean data) {
        this.roomList2.progressDialog.hide();
        if (data != null) {
            try {
                // Status "1" with no rooms does nothing further. Any other status shows the server
                // message.
                if (data.getStatus().equals("1")) {
                    this.roomList2.isCreatingRoom = false;
                    if (data.getData().size() > 0) {
                        // Only the first returned room is used. isCreateFlow is set false here,
                        // while a tap in the list sets it true.
                        this.roomList2.roomCode = data.getData().get(0).getRoomid();
                        this.roomList2.isCreateFlow = false;
                        this.roomList2.selectedRoom = data.getData().get(0);
                        this.roomList2.retryPrepareVpn();
                        return;
                    }
                    return;
                }
                ToastUtil.show(this.roomList2, data.getMsg());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        this.roomList2.progressDialog.hide();
    }
}
