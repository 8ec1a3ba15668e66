/*
 * Wraps the room activity's acceptClients in a Runnable; run is marked as needing API level 19.
 */
package com.android.btgame.activity;

import android.support.annotation.RequiresApi;

class CreateARoomAcceptRunnable implements Runnable
{
	final CreateARoomUI activity;

	CreateARoomAcceptRunnable(CreateARoomUI activity)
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
