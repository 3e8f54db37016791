/*
 * Gesture listener for the activation screen that claims every single tap-up, so a GestureDetector
 * built on it reports completed taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ActivationTapGestureListener extends GestureDetector.SimpleOnGestureListener {

	final _AppActivation activation;
	
	ActivationTapGestureListener(_AppActivation activation){
		
		this.activation = activation;
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	
}
