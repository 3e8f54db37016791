/*
 * Turns taps on the Step 2 navigation drawer list into actions. For each touch it finds the row
 * under the finger and asks the gesture detector whether the event completes a gesture. Only then
 * does it close drawerLayout's drawers, map the row position to a class through the session, and
 * act on that class.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class Step2RecyclerTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
    final Bargains_Step2_Dropdowns dropdowns;
    final GestureDetector gestureDetector;

    Step2RecyclerTouchListener(Bargains_Step2_Dropdowns dropdowns, GestureDetector gestureDetector) {
        this.dropdowns = dropdowns;
        this.gestureDetector = gestureDetector;
    }

    public void onTouchEvent(android.support.v7.widget.RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView recyclerView, MotionEvent motionEvent) {
        boolean flag;
        View view;
        flag = false;
        view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (view == null || !gestureDetector.onTouchEvent(motionEvent))
         {
        } else {
            dropdowns.drawerLayout.closeDrawers();
            // FeaturedActivity, Coupon and DrawerAdapter serve as markers that open an email with
            // their own subject and body through sendEmail. Any other class is opened with
            // startScreen.
            Class clickedClass = dropdowns.session.getActivityClass(recyclerView.getChildPosition(view));
            if (clickedClass == FeaturedActivity.class)
             {
                dropdowns.sendEmail("Get Featured on DealHub", dropdowns.session.getFeatureRequestTemplate());
            } else
            if (clickedClass == Coupon.class)
             {
                dropdowns.sendEmail("Suggestions for DealHub", "I would like to suggest that");
            } else
            if (clickedClass == DrawerAdapter.class)
             {
                dropdowns.sendEmail("Report", "I would like to report");
            } else
             {
                dropdowns.startScreen(clickedClass);
            }
            // True consumes the touch so the RecyclerView does not handle it. Misses and
            // unrecognised touches return false and pass through.
            return true;
        }
        return flag;
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
