/*
 * Consumes double taps on the image screen without doing anything, so they are reported as
 * handled.
 */
package com.android.btgame.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ImageActivity activity;

	ImageGestureListener(ImageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent event)
	{
		return true;
	}
}
