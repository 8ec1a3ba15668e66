/*
 * Handles a room lookup that should yield one room to join. On status "1" with at least one room,
 * it takes the first room, marks the flow as joining an existing room and retries VPN preparation.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class JoinRoomListCallback extends ApiCallback<RoomListBean> {
    final RoomListUI roomListUi;

    JoinRoomListCallback(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void onSuccess(RoomListBean data) {
        // On LoadingDialog, hide also stops the dot animation, as dismiss does.
        this.roomListUi.progressDialog.hide();
        if (data != null) {
            // Any exception, such as a null status or a null data list, is caught and dropped,
            // leaving the dialog hidden.
            try {
                if (data.getStatus().equals("1")) {
                    this.roomListUi.isCreatingRoom = false;
                    if (data.getData().size() > 0) {
                        this.roomListUi.roomCode = data.getData().get(0).getRoomid();
                        this.roomListUi.isCreateFlow = false;
                        this.roomListUi.selectedRoom = data.getData().get(0);
                        this.roomListUi.retryPrepareVpn();
                        return;
                    }
                    return;
                }
                ToastUtil.show(this.roomListUi, data.getMsg());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        this.roomListUi.progressDialog.hide();
    }
}
