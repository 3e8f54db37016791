/*
 * Turns a tap on a drawer row of the about screen into navigation. The row position is mapped to a
 * class by preferences.getActivityClass. Three marker classes open an email draft instead of a
 * screen.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class AboutTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
	final _About about;

	AboutTouchListener(_About about){
		this.about = about;
	}
	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

		// The gesture detector decides whether this event completes a tap; presses, scrolls and
		// touches over empty space return false, so the list keeps handling them.
		if (child != null && about.gestureDetector.onTouchEvent(motionEvent)) {
			about.drawerLayout.closeDrawers();

			Class c = about.preferences
					.getActivityClass(recyclerView.getChildPosition(child));
			
			if(c == FeaturedActivity.class){
				about.sendEmail("Get Featured on Marketly", about.preferences.getFeatureRequestTemplate());
			}else if(c == Coupon.class){
				about.sendEmail("Suggestions for Marketly", "I would like to suggest that");
			}else if(c == DrawerAdapter.class){
				about.sendEmail("Report", "I would like to report");
			}else{
				about.openActivity(c);
			}
			
			
			// Returning true intercepts the gesture, so its remaining events go to the empty
			// onTouchEvent instead of the list.
			return true;
		}

		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
		
	}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
