/*
 * Routes taps on the navigation drawer list of the coupons screen to an action. A GestureDetector
 * decides whether a touch counts as a tap. findChildViewUnder finds the row, and
 * prefs.getActivityClass turns that row's adapter position into a Class. The listener then closes
 * the drawer through the screen and either launches that class or opens a feedback email.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class CouponsRecyclerTouchListener implements RecyclerView.OnItemTouchListener{

    final Bargains_Step0_MyCoupons coupons;
    final GestureDetector detector;

    CouponsRecyclerTouchListener(Bargains_Step0_MyCoupons coupons, GestureDetector detector) {
        this.coupons = coupons;
        this.detector = detector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        // Acts only when a child was hit and the detector handled the event. Otherwise false
        // is returned and nothing changes.
        if(child != null && detector.onTouchEvent(e)){
            // Close the drawer, then act on the tapped drawer item
            coupons.drawer.closeDrawers();

            // The returned class also works as a marker. FeaturedActivity, Coupon and
            // DrawerAdapter each select a different email, and any other class is launched as an
            // activity.
            Class clickedClass = coupons.prefs.getActivityClass(rv.getChildPosition(child));

            if(clickedClass != FeaturedActivity.class){

                if(clickedClass != Coupon.class){

                    if(clickedClass!=DrawerAdapter.class) {
                        coupons.launchActivity(clickedClass);
                    }else{
                        coupons.sendFeedbackEmail("Report","I would like to report");
                    }
                }else{
                    coupons.sendFeedbackEmail("Suggestions for BBD","I would like to suggest that");
                }

            }else{
                // The feature-request email takes its body from prefs instead of a fixed string.
                coupons.sendFeedbackEmail("Get Featured on BBD", coupons.prefs.getFeatureRequestTemplate());
            }

            // Returning true intercepts the touch, so the RecyclerView does not handle this event
            // itself.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
