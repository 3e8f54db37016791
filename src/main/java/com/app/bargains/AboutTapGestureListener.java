/*
 * Gesture listener that claims every single tap-up, so a GestureDetector built on it returns true
 * when a tap ends.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AboutTapGestureListener extends GestureDetector.SimpleOnGestureListener {

	final _About activity;
	
	AboutTapGestureListener(_About activity){
		
		this.activity = activity;
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	
}
