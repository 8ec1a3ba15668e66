/*
 * Carries out the local multiplayer screen's handler messages: warning about a mismatched game
 * type, opening the room screen to join a host, announcing the scanned address, launching the
 * emulator as a network session, and refreshing the device dialog.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.GameLauncher;
import com.android.btgame.util.ToastUtil;

import java.io.Serializable;

import app.event.bus.core.BusHelper;
import app.event.bus.core.LogoEvent;

class LocalConfrontationHandler extends Handler
{
	final LocalConfrontationUI activity;

	LocalConfrontationHandler(LocalConfrontationUI activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
			case 1:
				ToastUtil.show(this.activity, "不同类型的游戏不能加入此主机");
				break;
			case 2:
				// The extras mirror those the start listener sends, but with type "zj" and the
				// host's game list in place of a game name.
				Intent intent;
				(intent = new Intent(this.activity, CreateARoomUI.class)).putExtra("libpath", this.activity.libPath);
				intent.putExtra("gamepath", this.activity.gamePath);
				intent.putExtra("pad", this.activity.padParam);
				intent.putExtra("type", "zj");
				intent.putExtra("logo_url", this.activity.logoUrl);
				// The list is cast to Serializable for putExtra, so gameNetBeanList must hold a
				// serializable list at run time.
				intent.putExtra("list", (Serializable)this.activity.gameNetBeanList);
				this.activity.startActivity(intent);
				break;
			case 274:
				BusHelper.post(new LogoEvent(this.activity.scannedAddress));
				break;
			case 276:
				UserPrefs.setGameState(this.activity, "start_game_state");
				// The scanned address, stored by the select listener before joining, is passed to
				// setNetplayInfo.
				GameLauncher.setNetplayInfo(this.activity, this.activity.scannedAddress, true, true, UserPrefs.getNickname(LocalConfrontationUI.currentActivity));
				ListUtil.startEmulator(this.activity.libPath, this.activity.gamePath, this.activity, this.activity.padParam, "");
				break;
			case 277:
				if (this.activity.deviceConnectDialog != null)
				{
					this.activity.deviceConnectDialog.refresh();
				}
		}

	}
}
