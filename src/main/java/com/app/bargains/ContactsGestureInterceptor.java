/*
 * Turns taps on drawer menu rows into actions for the contacts screen. When the gesture detector
 * reports a tap over a row, the drawer closes and the row position is mapped to a class through
 * the preferences. Three classes start a prefilled email; any other class is opened by
 * openActivityAndFinish.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Gesture Interceptor
class ContactsGestureInterceptor implements android.support.v7.widget.RecyclerView.OnItemTouchListener {

	final _Main_Contacts contacts;
	final GestureDetector gestureDetector;
	ContactsGestureInterceptor(_Main_Contacts contacts, GestureDetector gestureDetector) {
		this.contacts = contacts;
		this.gestureDetector = gestureDetector;
	}

	@Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		boolean found = false;
		View view = rv.findChildViewUnder(e.getX(), e.getY());
		// The detector decides what counts as a tap; touches outside any row, or not recognised as
		// a tap, pass through untouched.
		if (view != null && gestureDetector.onTouchEvent(e)) {
			contacts.drawerLayout.closeDrawers();
			int position = rv.getChildPosition(view);
			final Class activity = contacts.preferences.getActivityClass(position);
			if (activity == FeaturedActivity.class) {
				// The body of the featured request comes from the preferences template; the other
				// two emails use fixed text.
				contacts.sendEmail("Get Featured on ShopMate",
						contacts.preferences.getFeatureRequestTemplate());
			} else if (activity == Coupon.class) {
				contacts.sendEmail("Suggestions for ShopMate", "I would like to suggest that");
			} else if (activity == DrawerAdapter.class) {
				contacts.sendEmail("Report", "I would like to report");
			} else {
				contacts.openActivityAndFinish(activity);
			}
			// Returning true makes this listener intercept the gesture, so the RecyclerView does
			// not treat it as its own touch.
			found = true;
		}
		return found;
	}

	public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
