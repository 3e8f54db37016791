/*
 * Turns taps on drawer menu rows into actions for the review screen. When the gesture detector
 * reports a tap over a row, the drawer closes and the row position is mapped to a class through
 * prefs. FeaturedActivity, Coupon and DrawerAdapter each start a prefilled email. Any other class
 * is opened by the review activity's openActivity.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Gesture Interceptor
class ReviewGestureInterceptor implements android.support.v7.widget.RecyclerView.OnItemTouchListener {

	final _Main_Review review;
	final GestureDetector gestureDetector;
	ReviewGestureInterceptor(_Main_Review review, GestureDetector gestureDetector) {
		this.review = review;
		this.gestureDetector = gestureDetector;
	}
    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    	boolean found = false;
        View view = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector decides what counts as a tap; touches outside any row, or not recognised as
        // a tap, are not intercepted.
        if (view != null && gestureDetector.onTouchEvent(e)) {
			review.drawerLayout.closeDrawers();
        	int position = rv.getChildPosition(view);
        	final Class activity = review.prefs.getActivityClass(position);
        	if (activity == FeaturedActivity.class) {
        		review.sendEmail("Get Featured on ShopMate",
						review.prefs.getFeatureRequestTemplate());
        	} else if (activity == Coupon.class) {
        		review.sendEmail("Suggestions for ShopMate", "I would like to suggest that");
        	} else if (activity == DrawerAdapter.class) {
        		review.sendEmail("Report", "I would like to report");
        	} else {
        		review.openActivity(activity);
        	}
        	// Returning true claims the gesture for this listener instead of the RecyclerView.
        	found = true;
        }
        return found;
    }

	public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
