/*
 * Routes taps on the medical screen's drawer list. A tap on a row, as confirmed by the
 * GestureDetector, closes the drawer. The row position then maps through prefs.getActivityClass to
 * a Class, which is either launched or used to pick a feedback email sent through the screen.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class MedicalRecyclerTouchListener implements RecyclerView.OnItemTouchListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;
    final GestureDetector detector;


    MedicalRecyclerTouchListener(Bargains_Step2_Dropdowns_Insurance_Medical medical, GestureDetector detector) {
        this.medical = medical;
        this.detector = detector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        // Acts only when findChildViewUnder returned a child and the detector handled the event. Otherwise false
        // is returned and nothing changes.
        if(child != null && detector.onTouchEvent(e)){
            // Close the drawer, then act on the tapped drawer item
            medical.drawer.closeDrawers();

            // FeaturedActivity, Coupon and DrawerAdapter act as markers that choose an email
            // subject and body. Any other class is launched as an activity.
            Class Item = medical.prefs.getActivityClass(rv.getChildPosition(child));

            if(Item != FeaturedActivity.class){

                if(Item != Coupon.class){

                    if(Item != DrawerAdapter.class) {
                        medical.launchActivity(Item);
                    }else{
                        medical.sendEmail("Report","I would like to report");
                    }

                }else{
                    medical.sendEmail("Suggestions for BBD","I would like to suggest that");
                }

            }else{
                // Only this branch reads its body from prefs; the other two use fixed text.
                medical.sendEmail("Get Featured on BBD", medical.prefs.getFeatureRequestTemplate());
            }

            // Returning true intercepts the event, so the list itself does not process this tap.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
