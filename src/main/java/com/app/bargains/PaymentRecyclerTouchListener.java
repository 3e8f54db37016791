/*
 * Turns taps on rows of the payment screen's drawer list into navigation: a tap closes the drawer,
 * maps the row position to a class through payment.settings, and either composes an email or
 * launches that screen. onTouchEvent and onRequestDisallowInterceptTouchEvent do nothing, so all
 * of the work happens in the intercept step.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class PaymentRecyclerTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener
{
    final _Payment payment;
    
    PaymentRecyclerTouchListener(final _Payment payment) {
        this.payment = payment;
    }
    
    /**
     * Consumes the event only when a child is under the touch and the gesture detector accepts
     * the event. Otherwise the touch passes on.
     */
    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        boolean handled = false;
        final View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null) {
            if (payment.gestureDetector.onTouchEvent(motionEvent)) {
                payment.drawerLayout.closeDrawers();
                // getChildPosition gives the adapter position of the tapped row; the returned
                // class acts as a key, and three of the classes stand for mail actions rather than
                // screens.
                final Class target = payment.settings.getActivityClass(recyclerView.getChildPosition(child));

                // Some drawer entries open a mail instead of a screen
                if(target== FeaturedActivity.class){
                    // Only this entry takes its mail body from settings; the other two use fixed
                    // opening phrases.
                    payment.sendEmail("Get Featured on BBD", payment.settings.getFeatureRequestTemplate());
                }else if(target== Coupon.class){
                    payment.sendEmail("Suggestions for BBD", "I would like to suggest that");
                }else if(target== DrawerAdapter.class){
                    payment.sendEmail("Report", "I would like to report");
                }else {
                    payment.launchBBDMainActivity(target);
                }
                // Returning true makes RecyclerView send the rest of the gesture to this
                // listener's empty onTouchEvent, so the row itself does not receive the tap.
                handled = true;
            }
        }
        return handled;
    }
    
    @Override
    public void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
