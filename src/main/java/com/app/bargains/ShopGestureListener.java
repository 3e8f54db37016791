/*
 * Gesture listener for the shops screen that reports every single tap-up as handled, so a detector
 * using it returns true for taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ShopGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
{
	final Bargains_Step4_Shops shops;

	ShopGestureListener(Bargains_Step4_Shops activity)
	{
		super();
		shops = activity;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return true;
	}
}
