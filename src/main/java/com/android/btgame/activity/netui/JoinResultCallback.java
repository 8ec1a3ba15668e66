/*
 * Finishes a join request for RoomListUI. On status "1" it either opens CreateRoomUI with the
 * room's connection details or, in join mode, marks the game as started, records netplay info and
 * launches the emulator. Other replies and failures end in a toast.
 */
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
    final RoomListUI roomListUi;

    JoinResultCallback(RoomListUI roomListUI) {
        this.roomListUi = roomListUI;
    }

    @Override
    public void onSuccess(BaseBean data) {
        // The progress dialog closes on every reply, including a null body or a status other than
        // "1".
        this.roomListUi.progressDialog.dismiss();
        if (data != null) {
            if (data.getStatus().equals("1")) {
                // RoomItemClickHandler sets isJoinMode from the room's isstart flag; false means
                // the room has not started, so the joiner goes to CreateRoomUI.
                if (!this.roomListUi.isJoinMode) {
                    Intent intent = new Intent(this.roomListUi, CreateRoomUI.class);
                    intent.putExtra("type", "add");
                    intent.putExtra("ip", this.roomListUi.candidateIp);
                    intent.putExtra("roomid", this.roomListUi.roomCode);
                    // searchKey holds the text from the password dialog, so it is passed on as the
                    // password.
                    intent.putExtra("password", this.roomListUi.searchKey);
                    intent.putExtra("port", this.roomListUi.roomCode);
                    intent.putExtra("libpath", this.roomListUi.libPath);
                    intent.putExtra("gamepath", this.roomListUi.gamePath);
                    intent.putExtra("pad", this.roomListUi.pad);
                    intent.putExtra("gama_id", this.roomListUi.gameId);
                    this.roomListUi.startActivity(intent);
                    return;
                }
                UserPrefs.setGameState(this.roomListUi, "start_game_state");
                GameLauncher.setNetplayInfo(App.getInstance(), Constants.ROOM_HOST, true, true, UserPrefs.getUserId(this.roomListUi.context));
                ListUtil.startEmulator(this.roomListUi.libPath, this.roomListUi.gamePath, this.roomListUi, this.roomListUi.pad, "");
                return;
            }
            ToastUtil.show(this.roomListUi, "" + data.getMsg());
        }
    }

    @Override
    public void onFailure(String msg) {
        this.roomListUi.progressDialog.dismiss();
        // A network failure shows a fixed join-failed toast.
        ToastUtil.show(this.roomListUi, "加入失败");
    }
}
