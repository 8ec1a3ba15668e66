/*
 * Applies messages posted to the room-creation screen: it refreshes the member list, closes the
 * screen when the room is dismissed, or starts the countdown.
 */
package com.android.btgame.activity;

import android.os.Handler;
import android.os.Message;

import com.android.btgame.util.ToastUtil;

class CreateARoomHandler extends Handler
{
	final CreateARoomUI activity;

	CreateARoomHandler(CreateARoomUI activity)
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
				this.activity.adapter.setGames(this.activity.members);
				this.activity.adapter.notifyDataSetChanged();
				break;
			case 17:
				ToastUtil.show(this.activity, "房间已被解除~~！");
				this.activity.finish();
				break;
			case 274:
				// When countdownView is still null, the message is dropped without starting
				// anything.
				if (this.activity.countdownView != null)
				{
					this.activity.countdownView.start();
				}
		}

	}
}
