/*
 * Handles the create-room reply: on status "1" it copies the new room's id and password into
 * RoomListUI and starts the N2N service with the returned address and room id. Failures are
 * ignored.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.activity.netui.model.CreateRoomBean;
import com.android.btgame.net.ApiCallback;

class CreateRoomCallback extends ApiCallback<CreateRoomBean> {
    final RoomListUI roomListUi;

    CreateRoomCallback(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void onSuccess(CreateRoomBean data) {
        if (data != null && data.getStatus().equals("1")) {
            this.roomListUi.roomId = data.getData().getRoomid();
            this.roomListUi.password = data.getData().getPassword();
            this.roomListUi.startN2NService(data.getData().getIpaddress(), data.getData().getRoomid());
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
