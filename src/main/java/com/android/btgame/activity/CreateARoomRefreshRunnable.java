package com.android.btgame.activity;

import android.support.annotation.RequiresApi;

class CreateARoomRefreshRunnable implements Runnable
{
	final CreateARoomUI activity;

	CreateARoomRefreshRunnable(CreateARoomUI activity)
	{
		this.activity = activity;
	}

	@Override
	@RequiresApi(api = 19)
	public void run()
	{
		this.activity.acceptClients();
	}
}
