/*
 * Gesture listener for the report drawer that reports each single tap-up as handled, so the
 * detector counts taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Report Tap Listener
class ReportTapListener extends GestureDetector.SimpleOnGestureListener {
	final _Main_Report report;
	ReportTapListener(_Main_Report report) {this.report = report;}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
