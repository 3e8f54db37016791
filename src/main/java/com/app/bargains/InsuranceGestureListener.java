/*
 * Gesture callback that treats every single tap-up as consumed. A GestureDetector built on it
 * therefore returns true for a tap, which is how a touch listener tells a tap from other gestures.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class InsuranceGestureListener extends GestureDetector.SimpleOnGestureListener {

	final Bargains_Step2_Tiers_Insurance insurance;
	
	InsuranceGestureListener(Bargains_Step2_Tiers_Insurance insurance) {
		this.insurance = insurance;
	}
	
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
            return true;
    }

}
