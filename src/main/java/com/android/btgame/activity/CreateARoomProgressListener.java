/*
 * Ties the room countdown to the screen: the timer layout is shown while counting, and when the
 * count ends the layout is hidden and the game is launched as a network session.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.view.CountdownDialog;

class CreateARoomProgressListener implements CountdownDialog.CountdownListener
{
	final CreateARoomUI activity;

	CreateARoomProgressListener(CreateARoomUI activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
		this.activity.timerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinish()
	{
		this.activity.timerLayout.setVisibility(View.GONE);
		// The game state and the netplay details, with roomNotice and the stored nickname, are
		// written before the emulator is started.
		UserPrefs.setGameState(this.activity, "start_game_state");
		GameLauncher.setNetplayInfo(App.getContext(), this.activity.roomNotice, true, true, UserPrefs.getNickname(this.activity.context));
		ListUtil.startEmulator(this.activity.libPath, this.activity.gamePath, this.activity, this.activity.padPath, "");
	}
}
