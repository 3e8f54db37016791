package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawer item handler: on a tap over a child, it acts on the class that settings maps to that
 * child. The three feedback classes send an email, and every other class opens an activity.
 */
class TiersTouchListener implements RecyclerView.OnItemTouchListener
	{
		final GestureDetector detector;
		final Bargains_Step2_Tiers tiers;
		
		TiersTouchListener(Bargains_Step2_Tiers tiers, GestureDetector detector) {
			this.tiers = tiers;
			this.detector = detector;
		}
		
	    @Override
	    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
	        /** Get the view using the recycle view and the event */
	        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
	        /** If there is a view and the event was registered */
	        if (child != null && detector.onTouchEvent(motionEvent)) {
	        	tiers.drawerLayout.closeDrawers();

	            // Classes are compared by identity, so getActivityClass must return the exact class, not
	            // a subclass.
	            Class clickedClass = tiers.session.getActivityClass(recyclerView.getChildPosition(child));
	            if (clickedClass == FeaturedActivity.class) {
	                // get featured button clicked
	                tiers.sendEmail("Get Featured on BBD", tiers.session.getFeatureRequestTemplate());
	            } else if (clickedClass == Coupon.class) {
	                // suggestions clicked
	                tiers.sendEmail("Suggestions for BBD", "I would like to suggest that");
	            } else if (clickedClass == DrawerAdapter.class) {
	                // reports clicked
	                tiers.sendEmail("Report", "I would like to report");
	            } else {
	                tiers.openActivity(clickedClass);
	            }

	            // Returning true claims the event for this handler, and false lets it pass through
	            // to the list.
	            return true;

	        }
	        return false;
	    }

	    /**
	     * Empty because all handling happens in onInterceptTouchEvent.
	     */
	    @Override
	    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

	    }

	

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
