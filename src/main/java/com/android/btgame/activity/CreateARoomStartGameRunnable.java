package com.android.btgame.activity;

import java.io.PrintWriter;

class CreateARoomStartGameRunnable implements Runnable
{
	final CreateARoomUI activity;

	CreateARoomStartGameRunnable(CreateARoomUI activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (this.activity.writers != null)
		{
			PrintWriter[] writers;
			int count = (writers = this.activity.writers.toArray(new PrintWriter[0])).length;

			// Each writer is flushed right after its write, so the line goes out immediately.
			for (int i = 0; i < count; ++i)
			{
				PrintWriter writer;
				(writer = writers[i]).write("6\n");
				writer.flush();
			}
		}

	}
}
