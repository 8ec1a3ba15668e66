package com.android.btgame.activity.netui;

import com.android.btgame.activity.netui.adapter.RoomListAdapter;
import com.android.btgame.util.ToastUtil;

import wang.switchy.hin2n.model.EdgeStatus;
import wang.switchy.hin2n.service.N2NService;

class RoomItemClickHandler implements RoomListAdapter.OnItemClickListener {
    final RoomListUI roomList2;

    RoomItemClickHandler(RoomListUI roomListUI) {
        this.roomList2 = roomListUI;
    }

    @Override
    public void onItemClick(int index) {
        // A missing service counts as disconnected.
        N2NService n2NService = N2NService.INSTANCE;
        EdgeStatus.RunningStatus status;
        if (n2NService == null) {
            status = EdgeStatus.RunningStatus.DISCONNECT;
        } else {
            status = n2NService.getCurrentStatus();
        }
        // Only an edge that is neither disconnected nor failed is stopped before joining another
        // room.
        if (!(N2NService.INSTANCE == null || status == EdgeStatus.RunningStatus.DISCONNECT || status == EdgeStatus.RunningStatus.FAILED)) {
            N2NService.INSTANCE.stop();
        }
        // With an empty list the click is ignored, so index never reaches get on an empty list.
        if (this.roomList2.roomList.size() > 0) {
            this.roomList2.joinPending = true;
            // One or more roominfo entries means the room is full. The adapter counts the host
            // plus these entries.
            if (this.roomList2.roomList.get(index).getRoominfo() != null && this.roomList2.roomList.get(index).getRoominfo().size() >= 1) {
                ToastUtil.show(this.roomList2, "该房间游戏人数已满");
                return;
            }
            this.roomList2.progressDialog.setMessage("正在加入中");
            this.roomList2.progressDialog.show();
            // The chosen room is recorded before any prompt, so the password path and the direct
            // path share it.
            this.roomList2.isCreateFlow = true;
            this.roomList2.roomCode = this.roomList2.roomList.get(index).getRoomid();
            this.roomList2.selectedIndex = index;
            this.roomList2.isCreatingRoom = false;
            // isstart "1" selects join mode, which makes JoinResultCallback launch the game
            // instead of opening CreateRoomUI. A null isstart throws here.
            if (this.roomList2.roomList.get(index).getIsstart().equals("1")) {
                this.roomList2.isJoinMode = true;
                // Password rooms stop here. The dialog's input continues through
                // PasswordInputHandler into retryPrepareVpn.
                if ("1".equals(this.roomList2.roomList.get(index).getIspwd())) {
                    this.roomList2.passwordDialog.show();
                    this.roomList2.passwordDialog.clearInput();
                    return;
                }
                this.roomList2.progressDialog.setMessage("正在加入中");
                this.roomList2.progressDialog.show();
                this.roomList2.retryPrepareVpn();
                return;
            }
            this.roomList2.isJoinMode = false;
            if ("1".equals(this.roomList2.roomList.get(index).getIspwd())) {
                this.roomList2.passwordDialog.show();
                this.roomList2.passwordDialog.clearInput();
                return;
            }
            this.roomList2.progressDialog.setMessage("正在加入中");
            this.roomList2.progressDialog.show();
            this.roomList2.retryPrepareVpn();
        }
    }
}
