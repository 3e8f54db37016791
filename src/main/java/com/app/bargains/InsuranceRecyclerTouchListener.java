/*
 * Turns taps on rows of the Bargains_Step2_Dropdowns_Insurance drawer list into actions. The
 * supplied GestureDetector decides whether a touch is a tap. On a tap, the drawer closes,
 * owner.prefs maps the row position to a class, and the owner then either sends an email or
 * launches that class.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class InsuranceRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    final GestureDetector detector;
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceRecyclerTouchListener(Bargains_Step2_Dropdowns_Insurance owner, GestureDetector gestureDetector) {
        this.owner = owner;
        this.detector = gestureDetector;
    }

    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // A touch outside every row, or an event the detector does not report as a tap, returns
        // false so the RecyclerView handles it normally.
        if (child == null || !this.detector.onTouchEvent(e)) {
            return false;
        }
        // The drawer closes first, so it is not left open over the next screen or email app.
        this.owner.drawerLayout.closeDrawers();
        // getChildPosition gives the row's adapter position, which prefs.getActivityClass takes.
        int pos = rv.getChildPosition(child);
        // The three feedback entries open an email instead of an activity. Any other entry
        // launches the class that prefs.getActivityClass returns.
        Class<?> activity = this.owner.prefs.getActivityClass(pos);
        if (activity == FeaturedActivity.class) {
            this.owner.sendEmail("Get Featured on BBD", this.owner.prefs.getFeatureRequestTemplate());
            return true;
        } else if (activity == Coupon.class) {
            this.owner.sendEmail("Suggestions for BBD", "I would like to suggest that");
            return true;
        } else if (activity == DrawerAdapter.class) {
            this.owner.sendEmail("Report", "I would like to report");
            return true;
        } else {
            // Every branch returns true, which claims the tap so the RecyclerView does not also
            // process it.
            this.owner.launchActivity(activity);
            return true;
        }
    }

    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
