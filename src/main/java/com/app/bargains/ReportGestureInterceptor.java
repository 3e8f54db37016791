/*
 * Turns taps on drawer menu rows into actions for the report screen. When the gesture detector
 * reports a tap over a row, the drawer closes and the row position is mapped to a class through
 * prefs. FeaturedActivity, Coupon and DrawerAdapter each start a prefilled email. Any other class
 * is opened by the report activity's openActivity.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Gesture Interceptor
class ReportGestureInterceptor implements android.support.v7.widget.RecyclerView.OnItemTouchListener {

	final _Main_Report report;
	final GestureDetector gestureDetector;
	ReportGestureInterceptor(_Main_Report report, GestureDetector gestureDetector) {
		this.report = report;
		this.gestureDetector = gestureDetector;
	}
    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    	boolean found = false;
        View view = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector decides what counts as a tap; touches outside any row, or not recognised as
        // a tap, are not intercepted.
        if (view != null && gestureDetector.onTouchEvent(e)) {
			report.drawerLayout.closeDrawers();
        	int position = rv.getChildPosition(view);
        	final Class activity = report.prefs.getActivityClass(position);
        	if (activity == FeaturedActivity.class) {
        		report.sendEmail("Get Featured on ShopMate",
						report.prefs.getFeatureRequestTemplate());
        	} else if (activity == Coupon.class) {
        		report.sendEmail("Suggestions for ShopMate", "I would like to suggest that");
        	} else if (activity == DrawerAdapter.class) {
        		report.sendEmail("Report", "I would like to report");
        	} else {
        		report.openActivity(activity);
        	}
        	// Returning true claims the gesture for this listener instead of the RecyclerView.
        	found = true;
        }
        return found;
    }

	public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
