/*
 * Gesture callback that treats every single tap-up as consumed, so a GestureDetector built on it
 * reports taps as handled.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TiersGestureListener extends GestureDetector.SimpleOnGestureListener {

	final Bargains_Step2_Tiers tiers;
	
	TiersGestureListener(Bargains_Step2_Tiers tiers) {
		this.tiers = tiers;
	}
	
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
            return true;
    }

}
