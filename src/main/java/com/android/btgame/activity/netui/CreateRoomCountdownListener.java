/*
 * Ties the countdown dialog to CreateRoomUI. Its start shows timerRl; its finish hides it, records
 * the started-game flag, sets netplay info and launches the emulator with the screen's core, game
 * and pad settings.
 */
package com.android.btgame.activity.netui;

import android.view.View;

import com.android.btgame.app.App;
import com.android.btgame.common.Constants;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.CountdownDialog;

class CreateRoomCountdownListener implements CountdownDialog.CountdownListener {
    final CreateRoomUI roomUi;
    CreateRoomCountdownListener(CreateRoomUI ui) {
        roomUi = ui;
    }
    @Override
    public void onStart() {
        roomUi.timerRl.setVisibility(View.VISIBLE);
    }
    @Override
    public void onFinish() {
        roomUi.timerRl.setVisibility(View.GONE);
        // RoomListUI.onResume reads this flag to send an exit update after the game.
        UserPrefs.setGameState(roomUi, "start_game_state");
        // The same host address that RoomListUI passes as "ip" when creating a room.
        GameLauncher.setNetplayInfo(App.getContext(), Constants.ROOM_HOST, true, true, UserPrefs.getUserId(roomUi.activity));
        ListUtil.startEmulator(roomUi.libPath, roomUi.gamePath, roomUi, roomUi.padSetting, "");
    }
}
