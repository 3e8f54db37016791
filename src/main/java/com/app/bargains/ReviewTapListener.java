/*
 * Gesture listener for the review drawer that reports each single tap-up as handled, so the
 * detector counts taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Review Tap Listener
class ReviewTapListener extends GestureDetector.SimpleOnGestureListener {
	final _Main_Review review;
	ReviewTapListener(_Main_Review review) {this.review = review;}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
