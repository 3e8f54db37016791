/*
 * Gesture listener for the suggestion drawer that reports each single tap-up as handled, so the
 * detector's onTouchEvent returns true for taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Suggestion Tap Listener
class SuggestionTapListener extends GestureDetector.SimpleOnGestureListener {
	final _Main_Suggestion suggestion;
	SuggestionTapListener(_Main_Suggestion suggestion) {this.suggestion = suggestion;}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
