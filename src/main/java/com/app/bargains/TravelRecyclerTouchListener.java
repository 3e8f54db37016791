/*
 * Handles taps on the travel screen's drawer list. When the detector confirms a tap on a row, the
 * drawer closes. The row position then goes through settings.getActivityClass, and the resulting
 * Class is either opened as an activity or used to choose a feedback email.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TravelRecyclerTouchListener implements RecyclerView.OnItemTouchListener{

    final Bargains_Step2_Dropdowns_Travel travel;
    final GestureDetector detector;


    TravelRecyclerTouchListener(Bargains_Step2_Dropdowns_Travel travel, GestureDetector detector) {
        this.travel = travel;
        this.detector = detector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        // Acts only when findChildViewUnder returned a child and the detector handled the event. Otherwise false
        // is returned and nothing changes.
        if(child != null && detector.onTouchEvent(e)){
            // Close the drawer, then act on the tapped drawer item
            travel.Drawer.closeDrawers();

            // FeaturedActivity, Coupon and DrawerAdapter are compared by identity as markers for
            // emails. Any other returned class is passed to openActivity.
            Class Item = travel.settings.getActivityClass(rv.getChildPosition(child));

            if(Item != FeaturedActivity.class){

                if(Item != Coupon.class){

                    if(Item != DrawerAdapter.class) {
                        travel.openActivity(Item);
                    }else{
                        travel.SendMail("Report","I would like to report");
                    }

                }else{
                    travel.SendMail("Suggestions for BBD","I would like to suggest that");
                }

            }else{
                // The feature-request body comes from settings; the report and suggestion bodies
                // are fixed text.
                travel.SendMail("Get Featured on BBD", travel.settings.getFeatureRequestTemplate());
            }

            // Returning true intercepts the tap, so the list does not handle it too.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
