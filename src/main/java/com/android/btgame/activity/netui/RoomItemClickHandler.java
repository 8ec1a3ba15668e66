/*
 * Starts joining the tapped room. It first stops any N2N edge that is still running and rejects
 * full rooms. It then records the choice in RoomListUI and either asks for a password or goes
 * straight to VPN preparation. The room's isstart flag decides whether the later join result
 * launches the game or opens CreateRoomUI.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.activity.netui.adapter.RoomListAdapter;
import com.android.btgame.util.ToastUtil;

import wang.switchy.hin2n.model.EdgeStatus;
import wang.switchy.hin2n.service.N2NService;

class RoomItemClickHandler implements RoomListAdapter.OnItemClickListener {
    final RoomListUI roomListUi;

    RoomItemClickHandler(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void onItemClick(int index) {
        // A missing service instance counts as DISCONNECT, so nothing is stopped.
        N2NService n2NService = N2NService.INSTANCE;
        EdgeStatus.RunningStatus status;
        if (n2NService == null) {
            status = EdgeStatus.RunningStatus.DISCONNECT;
        } else {
            status = n2NService.getCurrentStatus();
        }
        // Only a live edge, one that is neither disconnected nor failed, is stopped, so the join
        // starts without an old tunnel.
        if (!(N2NService.INSTANCE == null || status == EdgeStatus.RunningStatus.DISCONNECT || status == EdgeStatus.RunningStatus.FAILED)) {
            N2NService.INSTANCE.stop();
        }
        // With an empty list the tap is ignored.
        if (this.roomListUi.roomList.size() > 0) {
            this.roomListUi.joinPending = true;
            // A room counts as full once roominfo has one entry; the adapter shows that as 2
            // players.
            if (this.roomListUi.roomList.get(index).getRoominfo() != null && this.roomListUi.roomList.get(index).getRoominfo().size() >= 1) {
                ToastUtil.show(this.roomListUi, "该房间游戏人数已满");
                return;
            }
            this.roomListUi.progressDialog.setMessage("正在加入中");
            this.roomListUi.progressDialog.show();
            this.roomListUi.isCreateFlow = true;
            this.roomListUi.roomCode = this.roomListUi.roomList.get(index).getRoomid();
            this.roomListUi.selectedIndex = index;
            this.roomListUi.isCreatingRoom = false;
            // isstart "1" selects join mode, which makes JoinResultCallback launch the game
            // instead of opening CreateRoomUI. A null isstart throws here.
            if (this.roomListUi.roomList.get(index).getIsstart().equals("1")) {
                this.roomListUi.isJoinMode = true;
                // Password rooms stop here; PasswordInputHandler resumes with retryPrepareVpn once
                // the user enters text.
                if ("1".equals(this.roomListUi.roomList.get(index).getIspwd())) {
                    this.roomListUi.passwordDialog.show();
                    this.roomListUi.passwordDialog.clearInput();
                    return;
                }
                this.roomListUi.progressDialog.setMessage("正在加入中");
                this.roomListUi.progressDialog.show();
                this.roomListUi.retryPrepareVpn();
                return;
            }
            // A room that has not started sets join mode to false, so JoinResultCallback opens
            // CreateRoomUI.
            this.roomListUi.isJoinMode = false;
            if ("1".equals(this.roomListUi.roomList.get(index).getIspwd())) {
                this.roomListUi.passwordDialog.show();
                this.roomListUi.passwordDialog.clearInput();
                return;
            }
            this.roomListUi.progressDialog.setMessage("正在加入中");
            this.roomListUi.progressDialog.show();
            this.roomListUi.retryPrepareVpn();
        }
    }
}
