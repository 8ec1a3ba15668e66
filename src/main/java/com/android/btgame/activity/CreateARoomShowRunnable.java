/*
 * Shows the room code dialog and then starts its loading state, in that order, when run.
 */
package com.android.btgame.activity;

class CreateARoomShowRunnable implements Runnable
{
	final CreateARoomUI activity;

	CreateARoomShowRunnable(CreateARoomUI activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.codeDialog.show();
		this.activity.codeDialog.startLoading();
	}
}
