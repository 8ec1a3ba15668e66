package com.android.btgame.activity;

import java.io.PrintWriter;

class CreateARoomDeleteRunnable implements Runnable
{
	final CreateARoomUI activity;

	CreateARoomDeleteRunnable(CreateARoomUI activity)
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

			// Every writer gets the same delete line, flushed at once so each client receives it
			// without waiting.
			for (int i = 0; i < count; ++i)
			{
				PrintWriter writer;
				(writer = writers[i]).write("delete,&./&]5\n");
				writer.flush();
			}
		}

	}
}
