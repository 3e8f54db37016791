/*
 * Turns taps on rows of the user-info screen's drawer list into navigation: a tap closes the
 * drawer, maps the row position to a class through userInfo.session, and either composes an email
 * or launches that screen. onTouchEvent and onRequestDisallowInterceptTouchEvent do nothing, so
 * all of the work happens in the intercept step.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class UserInfoRecyclerTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener
{
    final _UserInfo userInfo;
    
    UserInfoRecyclerTouchListener(final _UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        // Consumes the event only when a child is under the touch and the gesture detector
        // accepts the event. Otherwise the touch passes on.
        boolean handled = false;
        final View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null) {
            if (userInfo.gestureDetector.onTouchEvent(motionEvent)) {
                userInfo.drawerLayout.closeDrawers();
                // getChildPosition gives the adapter position of the tapped row, and the returned
                // class works as a key that may stand for a mail action instead of a screen.
                final Class target = userInfo.session.getActivityClass(recyclerView.getChildPosition(child));

                // Some drawer entries open a mail instead of a screen
                if(target== FeaturedActivity.class){
                    // Only this entry takes its mail body from the session; the other two use
                    // fixed opening phrases.
                    userInfo.sendEmail("Get Featured on BBD", userInfo.session.getFeatureRequestTemplate());
                }else if(target== Coupon.class){
                    userInfo.sendEmail("Suggestions for BBD", "I would like to suggest that");
                }else if(target== DrawerAdapter.class){
                    userInfo.sendEmail("Report", "I would like to report");
                }else {
                    userInfo.launchBBDMainActivity(target);
                }
                // Returning true routes the rest of the gesture to this listener's empty
                // onTouchEvent, so the row does not see the tap.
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
