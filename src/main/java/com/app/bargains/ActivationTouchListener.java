/*
 * Turns a tap on a drawer row of the activation screen into navigation. settings.getActivityClass
 * maps the row position to a class. The feature, suggestion and report markers open an email
 * draft, and any other class opens as a screen.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class ActivationTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
	final _AppActivation activation;

	ActivationTouchListener(_AppActivation activation){
		this.activation = activation;
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView,
			MotionEvent motionEvent) {
		View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

		// Only a completed tap over a real row passes; other touches return false and stay with
		// the list.
		if (child != null
				&& activation.gestureDetector.onTouchEvent(motionEvent)) {
			activation.drawerLayout.closeDrawers();

			Class c = activation.settings.getActivityClass(recyclerView
					.getChildPosition(child));

			if (c == FeaturedActivity.class) {
				activation.sendEmail("Get Featured on Marketly", activation.settings.getFeatureRequestTemplate());
			} else if (c == Coupon.class) {
				activation.sendEmail("Suggestions for Marketly","I would like to suggest that");
			} else if (c == DrawerAdapter.class) {
				activation.sendEmail("Report", "I would like to report");
			} else {
				activation.openActivity(c);
			}

			// Returning true intercepts the gesture, so the list does not also act on it.
			return true;
		}

		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

	}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
