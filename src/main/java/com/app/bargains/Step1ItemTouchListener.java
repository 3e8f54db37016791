/*
 * Turns taps on the Step 1 navigation drawer list into actions. For each touch it finds the row
 * under the finger and asks the gesture detector whether the event completes a gesture. Only when
 * both hold does it close the drawers, map the row's position to a class through the activity's
 * prefs, and act on that class.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class Step1ItemTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
    final Bargains_Step1_CategoriesMerged activity;
    final GestureDetector gestureDetector;

    Step1ItemTouchListener(Bargains_Step1_CategoriesMerged activity, GestureDetector gestureDetector) {
        this.activity = activity;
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
            activity.drawer.closeDrawers();
            // Three classes serve as markers rather than screens: FeaturedActivity, Coupon and
            // DrawerAdapter each open a feedback email with their own subject and body. Any other
            // class is launched as an activity.
            Class clickedClass = activity.prefs.getActivityClass(recyclerView.getChildPosition(view));
            if (clickedClass == FeaturedActivity.class)
             {
                activity.sendFeedbackEmail("Get Featured on DealHub", activity.prefs.getFeatureRequestTemplate());
            } else
            if (clickedClass == Coupon.class)
             {
                activity.sendFeedbackEmail("Suggestions for DealHub", "I would like to suggest that");
            } else
            if (clickedClass == DrawerAdapter.class)
             {
                activity.sendFeedbackEmail("Report", "I would like to report");
            } else
             {
                activity.launchActivity(clickedClass);
            }
            // Returning true consumes the touch so the RecyclerView does not handle it. Touches
            // that miss a row or complete no gesture return false and pass through.
            return true;
        }
        return flag;
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
