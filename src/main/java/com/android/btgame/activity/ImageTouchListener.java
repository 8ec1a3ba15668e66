package com.android.btgame.activity;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener
{
	final ImageActivity activity;

	ImageTouchListener(ImageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Returning false leaves every touch to the image view, which zooms and pans on it.
		return false;
	}
}
