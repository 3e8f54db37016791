/*
 * Turns taps on the booking screen's drawer list into navigation: the tapped row's position picks
 * a target class from the session, and three marker classes open a prefilled e-mail instead of an
 * activity. onInterceptTouchEvent returns true only for a handled tap, so the RecyclerView's own
 * touch handling is skipped just for those events.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class BookingRecyclerTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
    final _UserInfoForBooking booking;

    BookingRecyclerTouchListener(_UserInfoForBooking act) {
        this.booking = act;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        boolean doAction = false;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Needs both a row under the touch point and a gesture reported by the detector; touches
        // that miss every row fall through untouched.
        if (child != null && booking.gestureDetector.onTouchEvent(e)) {

            // Drawers close before navigation starts, so they are shut when the new screen or mail
            // app appears.
            booking.drawerLayout.closeDrawers();


            int childPosition = rv.getChildPosition(child);

            // The menu position picks the target class, so menu order and getActivityClass must
            // stay in step.
            Class actiontocall = booking.session.getActivityClass(childPosition);

            // menu entries for feedback open an e-mail instead of an activity
            if (actiontocall == FeaturedActivity.class) {
                booking.sendEmail("Get Featured on BBD", booking.session.getFeatureRequestTemplate());
            } else if (actiontocall == Coupon.class) {
                booking.sendEmail("Suggestions for BBD", "I would like to suggest that");
            } else if (actiontocall == DrawerAdapter.class) {
                booking.sendEmail("Report", "I would like to report");
            } else {
                booking.openActivity(actiontocall);
            }

            doAction = true;

        }
        return doAction;

    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
