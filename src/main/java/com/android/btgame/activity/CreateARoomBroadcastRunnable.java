/*
 * Writes its fixed line to every writer the room activity holds, and does nothing when that writer
 * list is null.
 */
package com.android.btgame.activity;

import java.io.PrintWriter;

/**
 * Sends one line (the start-game or the delete command) to every joined client.
 */
class CreateARoomBroadcastRunnable implements Runnable
{
	final CreateARoomUI activity;
	final String line;

	CreateARoomBroadcastRunnable(CreateARoomUI activity, String line)
	{
		this.activity = activity;
		this.line = line;
	}

	@Override
	public void run()
	{
		if (this.activity.writers != null)
		{
			PrintWriter[] writers;
			// The writers are copied into an array first, so the loop walks a copy; the line is
			// sent exactly as given, with no newline added.
			int count = (writers = this.activity.writers.toArray(new PrintWriter[0])).length;

			// Each writer is flushed right after its write, so the line goes out immediately.
			for (int i = 0; i < count; ++i)
			{
				PrintWriter writer;
				(writer = writers[i]).write(line);
				writer.flush();
			}
		}

	}
}
