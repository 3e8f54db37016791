/*
 * Turns taps on the navigation drawer's list into actions on the description screen. An event
 * counts as a tap when it lands over a child row and the gesture detector returns true for it. The
 * drawer then closes and the session maps the row position to a class. Three specific classes send
 * a prefilled email instead of opening a screen, and any other class is opened as an activity.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

//the RecycleView touch listener
class RecyclerTouchListener implements RecyclerView.OnItemTouchListener 
{ 
	final GestureDetector gestureDetector;
	final Bargains_Step6_Description description;
	
	RecyclerTouchListener(Bargains_Step6_Description description,GestureDetector gestureDetector) {
		this.description=description;
		this.gestureDetector=gestureDetector;
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
		View childView = rv.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // Returning true consumes the event so the RecyclerView does not handle it as well; any
        // other event falls through with false.
        if (childView != null && gestureDetector.onTouchEvent(motionEvent)) {
        	description.drawerLayout.closeDrawers();
            
            Class activityClass = description.session.getActivityClass(rv.getChildPosition(childView));
            if(activityClass==FeaturedActivity.class){
            	description.sendMail("Get Featured on BBD", description.session.getFeatureRequestTemplate());
            }else if(activityClass==Coupon.class){
            	description.sendMail("Suggestions for BBD", "I would like to suggest that");
            }else if(activityClass==DrawerAdapter.class){
            	description.sendMail("Report", "I would like to report");
            }else{
            	description.openActivity(activityClass);
            }
            return true;
        }

        return false;
    }

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
		
	}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
