package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawer item handler for the products screen. A tap over a child either sends one of three
 * feedback emails or opens the class that settings maps to that child.
 */
class ProductsTouchListener implements RecyclerView.OnItemTouchListener
	{
		final GestureDetector detector;
		final Bargains_Step3_Products products;
		
		ProductsTouchListener(Bargains_Step3_Products products, GestureDetector detector) {
			this.products = products;
			this.detector = detector;
		}
		
	    @Override
	    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
	        /** Get the view using the recycle view and the event */
	        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
	        /** If there is a view and the event was registered */
	        if (child != null && detector.onTouchEvent(motionEvent)) {
	        	products.Drawer.closeDrawers();

	            // Classes are compared by identity, so getActivityClass must return the exact class, not
	            // a subclass.
	            Class clickedClass = products.settings.getActivityClass(recyclerView.getChildPosition(child));
	            if (clickedClass == FeaturedActivity.class) {
	                // get featured button clicked
	                products.sendmail("Get Featured on BBD", products.settings.getFeatureRequestTemplate());
	            } else if (clickedClass == Coupon.class) {
	                // suggestions clicked
	                products.sendmail("Suggestions for BBD", "I would like to suggest that");
	            } else if (clickedClass == DrawerAdapter.class) {
	                // reports clicked
	                products.sendmail("Report", "I would like to report");
	            } else {
	                products.fireIntent(clickedClass);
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
