/*
 * Gesture listener for the feature drawer that reports each single tap-up as handled, so the
 * detector's onTouchEvent returns true for taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Feature Tap Listener
class FeatureTapListener extends GestureDetector.SimpleOnGestureListener {
	final _Main_Feature feature;
	FeatureTapListener(_Main_Feature feature) {this.feature = feature;}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
