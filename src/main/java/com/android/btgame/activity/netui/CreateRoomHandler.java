/*
 * Turns numbered messages into UI work for CreateRoomUI: toasts, hiding the loading dialog,
 * starting the countdown, launching the emulator, closing the room and redrawing the two player
 * slots from roomUi.players. Message 4374, posted by CreateRoomTimerTask, triggers loadRoomInfo.
 * Every branch reads or writes roomUi's fields directly.
 */
package com.android.btgame.activity.netui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.ToastUtil;
import com.oem.zhyxt.R;

class CreateRoomHandler extends Handler {
    final CreateRoomUI roomUi;
    CreateRoomHandler(CreateRoomUI ui) {
        this.roomUi = ui;
    }
    /**
     * Codes not matched by any branch fall through with no effect.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int wMsg = msg.what;
        if (wMsg == 11) {
            ToastUtil.show(roomUi, "不同类型的游戏不能加入此主机");
        } else if (wMsg == 4401) {
            roomUi.loadingDialog.hide();
        } else if (wMsg == 4370) {
            // ip is copied into tag before countdownView starts.
            roomUi.tag = roomUi.ip;
            if (roomUi.countdownView != null) {
                roomUi.countdownView.start();
            }
        } else if (wMsg == 276) {
            UserPrefs.setGameState(roomUi, "start_game_state");
            // Unlike CreateRoomCountdownListener, which always passes Constants.ROOM_HOST, this
            // launch uses the room's ip.
            GameLauncher.setNetplayInfo(roomUi, roomUi.ip, true, true, UserPrefs.getUserId(roomUi.activity));
            ListUtil.startEmulator(roomUi.libPath, roomUi.gamePath, roomUi, roomUi.padSetting, "");
        } else if (wMsg == 277) {
            ToastUtil.show(roomUi, "当前网络和主机不在同一网络下，请检测网络！~~");
        } else if (wMsg == 1 || wMsg == 2) {
            // Any exception, such as a player with null data, is swallowed and can leave the slots
            // partly updated.
            try {
                // An empty list leaves both slots as they were.
                if (roomUi.players.size() <= 0) {
                    return;
                }
                // With only the host present, the guest slot is hidden and its image is given the
                // vacancy drawable as placeholder and error.
                if (roomUi.players.size() < 2) {
                    roomUi.vacancyNoneBg.setVisibility(View.GONE);
                    roomUi.clientLayout.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(roomUi)
                            .load("")
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()})
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(R.drawable.vacancy).error(R.drawable.vacancy))
                            .into(roomUi.vacancyNoneIv);
                } else {
                    // Index 1 is the guest; prefixing with an empty string shows a null head or
                    // name as the text "null".
                    roomUi.vacancyNoneBg.setVisibility(View.VISIBLE);
                    roomUi.clientLayout.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(roomUi)
                            .load("" + roomUi.players.get(1).getData().getHead())
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()})
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).error(R.drawable.game_icon))
                            .into(roomUi.vacancyNoneIv);
                    roomUi.clientNameTv.setText("" + roomUi.players.get(1).getData().getUserNama());
                }
                // Index 0 is always drawn as the host, whichever branch ran above.
                com.bumptech.glide.Glide.with(roomUi)
                        .load("" + roomUi.players.get(0).getData().getHead())
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()})
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).error(R.drawable.game_icon))
                        .into(roomUi.serviceHeadIv);
                roomUi.nickNameTv.setText("" + roomUi.players.get(0).getData().getUserNama());
            } catch (Exception e_0) {
            }
        } else if (wMsg == 17) {
            ToastUtil.show(roomUi, "房间已被解除~~！");
            roomUi.finish();
        } else if (wMsg == 4374) {
            // Each CreateRoomTimerTask tick becomes one loadRoomInfo call on this handler's
            // thread.
            roomUi.loadRoomInfo();
        } else if (wMsg == 274) {
            // Starts the countdown without copying ip into tag, unlike 4370.
            if (roomUi.countdownView != null) {
                roomUi.countdownView.start();
            }
        }
    }
}
