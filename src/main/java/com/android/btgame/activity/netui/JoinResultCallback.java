package com.android.btgame.activity.netui;

import android.content.Intent;

import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.ToastUtil;

class JoinResultCallback extends ApiCallback<BaseBean> {
    final RoomListUI roomList2;

    JoinResultCallback(RoomListUI roomListUI) {
        this.roomList2 = roomListUI;
    }

    @Override
    public void onSuccess(BaseBean data) {
        // The dialog is dismissed on every success path, including a status other than "1".
        this.roomList2.progressDialog.dismiss();
        if (data != null) {
            if (data.getStatus().equals("1")) {
                // Outside join mode the room has not started. CreateRoomUI opens as type "add",
                // with the password taken from searchKey.
                if (!this.roomList2.isJoinMode) {
                    Intent intent = new Intent(this.roomList2, CreateRoomUI.class);
                    intent.putExtra("type", "add");
                    intent.putExtra("ip", this.roomList2.candidateIp);
                    intent.putExtra("roomid", this.roomList2.roomCode);
                    intent.putExtra("password", this.roomList2.searchKey);
                    intent.putExtra("port", this.roomList2.roomCode);
                    intent.putExtra("libpath", this.roomList2.libPath);
                    intent.putExtra("gamepath", this.roomList2.gamePath);
                    intent.putExtra("pad", this.roomList2.pad);
                    intent.putExtra("gama_id", this.roomList2.gameId);
                    this.roomList2.startActivity(intent);
                    return;
                }
                // Join mode: the start state is saved before both launch calls.
                UserPrefs.setGameState(this.roomList2, "start_game_state");
                GameLauncher.setNetplayInfo(App.getInstance(), Constants.ROOM_HOST, true, true, UserPrefs.getUserId(this.roomList2.context));
                ListUtil.startEmulator(this.roomList2.libPath, this.roomList2.gamePath, this.roomList2, this.roomList2.pad, "");
                return;
            }
            // Concatenation turns a null message into the text "null" instead of passing null.
            ToastUtil.show(this.roomList2, "" + data.getMsg());
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed request dismisses the dialog and shows a generic join-failed toast.
        this.roomList2.progressDialog.dismiss();
        ToastUtil.show(this.roomList2, "加入失败");
    }
}
