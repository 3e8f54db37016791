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

    /**
     * Returns true only when child is non-null and the gesture detector accepted the event.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        boolean doAction = false;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is consulted only when child is non-null.
        if (child != null && booking.gestureDetector.onTouchEvent(e)) {

            booking.drawerLayout.closeDrawers();


            int rvpossition = rv.getChildPosition(child);

            // The menu position picks the target class, so menu order and getMenuActivity must
            // stay in step.
            Class actiontocall = booking.session.getMenuActivity(rvpossition);

            // menu entries for feedback open an e-mail instead of an activity
            if (actiontocall == FeaturedActivity.class) {
                _UserInfoForBooking.sendEmail(booking, "Get Featured on BBD", booking.session.getFeaturedMessage());
            } else if (actiontocall == Coupon.class) {
                _UserInfoForBooking.sendEmail(booking, "Suggestions for BBD", "I would like to suggest that");
            } else if (actiontocall == DrawerAdapter.class) {
                _UserInfoForBooking.sendEmail(booking, "Report", "I would like to report");
            } else {
                _UserInfoForBooking.openActivity(booking,actiontocall);
            }

            doAction = true;

        }
        return doAction;

    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
