package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Gesture Interceptor
class ReportGestureInterceptor implements android.support.v7.widget.RecyclerView.OnItemTouchListener {

	final _Main_Report report;
	final GestureDetector gestureDetector;
	ReportGestureInterceptor(_Main_Report report, GestureDetector gestureDetector) {
		this.report = report;
		this.gestureDetector = gestureDetector;
	}
    /**
     * Handles the event only for a touch on a child view that the detector accepts. Featured,
     * Suggestion and Report open email drafts.
     */
    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    	boolean found = false;
        View view = rv.findChildViewUnder(e.getX(), e.getY());
        if (view != null && gestureDetector.onTouchEvent(e)) {
			report.drawerLayout.closeDrawers();
        	int position = rv.getChildPosition(view);
        	// The int found for the view selects the menu entry. The result drives the branch
        	// below.
        	final Class activity = report.prefs.getActivityClass(position);
        	if (activity == FeaturedActivity.class) {
        		_Main_Report.sendEmail(report, "Get Featured on ShopMate",
						report.prefs.getFeatureRequestText());
        	} else if (activity == Coupon.class) {
        		_Main_Report.sendEmail(report, "Suggestions for ShopMate", "I would like to suggest that");
        	} else if (activity == DrawerAdapter.class) {
        		_Main_Report.sendEmail(report, "Report", "I would like to report");
        	} else {
        		// Other entries open their activity through openActivity, without the finish used
        		// by the contacts screen.
        		_Main_Report.openActivity(report, activity);
        	}
        	found = true;
        }
        return found;
    }

	public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
