/*
 * Gesture listener for the description screen that reports every single tap-up as handled, so a
 * detector using it returns true for taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DescriptionGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{

	final Bargains_Step6_Description activity;

	DescriptionGestureListener(Bargains_Step6_Description description)
	{
		super();
		activity = description;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return true;
	}
}
