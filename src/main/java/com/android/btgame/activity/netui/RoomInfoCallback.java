/*
 * Polls the room status for CreateRoomUI. Each reply redraws the host slot from the first room's
 * logo and name, and the guest slot from that room's first member. An empty room list closes the
 * screen. A started game cancels roomUi.timer and, for joiners, starts the countdown. Every other
 * outcome, including exceptions, ends in startRoomTimer.
 */
package com.android.btgame.activity.netui;

import android.view.View;

import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.net.ApiCallback;
import com.oem.zhyxt.R;

/**
 * Only the first room in the response is used. Both outcomes re-arm the room timer, so polling
 * continues until the game has started or the room is gone.
 */
class RoomInfoCallback extends ApiCallback<RoomListBean> {
    final CreateRoomUI roomUi;
    RoomInfoCallback(CreateRoomUI ui) {
        this.roomUi = ui;
    }
    @Override
    public void onSuccess(RoomListBean data) {
        // A status other than "1", a null reply or any exception falls through to startRoomTimer.
        // For example, a null isstart throws, is swallowed, and the next poll is armed as usual.
        try {
            if (data != null) {
                if (data.getStatus().equals("1")) {
                    // Example: status "1", one room, isstart "0" and two members gives host from
                    // the room, guest from the first member, and the timer re-armed.
                    if (data.getData().size() > 0) {
                        // DiskCacheStrategy.NONE bypasses Glide's disk cache for the host logo,
                        // unlike the guest image.
                        com.bumptech.glide.Glide.with(roomUi).load(data.getData().get(0).getLogo())
                                .apply(new com.bumptech.glide.request.RequestOptions()
                                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()})
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).error(R.drawable.game_icon))
                                .into(roomUi.serviceHeadIv);
                        roomUi.nickNameTv.setText(data.getData().get(0).getUsername());
                        // A null or empty member list hides the guest slot and resets its image to
                        // the vacancy drawable.
                        if (data.getData().get(0).getRoominfo() != null && data.getData().get(0).getRoominfo().size() >= 1) {
                            roomUi.vacancyNoneBg.setVisibility(View.VISIBLE);
                            roomUi.clientLayout.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(roomUi).load("" + data.getData().get(0).getRoominfo().get(0).getLogo())
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()})
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).error(R.drawable.game_icon))
                                    .into(roomUi.vacancyNoneIv);
                            roomUi.clientNameTv.setText("" + data.getData().get(0).getRoominfo().get(0).getUsername());
                        } else {
                            roomUi.vacancyNoneBg.setVisibility(View.GONE);
                            roomUi.clientLayout.setVisibility(View.GONE);
                            com.bumptech.glide.Glide.with(roomUi).load("")
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()})
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(R.drawable.vacancy).error(R.drawable.vacancy))
                                    .into(roomUi.vacancyNoneIv);
                        }
                        // Once the game has started, polling stops. Non-creators start
                        // countdownView once, because isRunning is cleared before the first start.
                        if (data.getData().get(0).getIsstart().equals("1")) {
                            if (roomUi.timer != null) {
                                roomUi.timer.cancel();
                            }
                            // The creator's screen cancels polling here but never starts the
                            // countdown from this path.
                            if (!roomUi.roomType.equals("create")) {
                                if (roomUi.isRunning) {
                                    roomUi.isRunning = false;
                                    if (roomUi.countdownView != null) {
                                        roomUi.countdownView.start();
                                    }
                                }
                            }
                            // Returning skips the startRoomTimer call at the end.
                            return;
                        }
                    } else {
                        // A status "1" reply with an empty list closes the screen and skips
                        // startRoomTimer.
                        roomUi.finish();
                        return;
                    }
                }
            }
        } catch (Exception e_0) {
        }
        // Reached by every path that does not return early.
        roomUi.startRoomTimer();
    }
    @Override
    public void onFailure(String error) {
        roomUi.startRoomTimer();
    }

}
