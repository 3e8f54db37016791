package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class EnterItemTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
    final _EnterActivation activity;

    EnterItemTouchListener(_EnterActivation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (childView == null || !activity.gestureDetector.onTouchEvent(event)) {
            return false;
        }
        activity.drawerLayout.closeDrawers();
        Class nextActivity = activity.settings.getActivityClass(recyclerView.getChildPosition(childView));
        if (nextActivity == FeaturedActivity.class) {
            activity.sendEmail("Get Featured on Dealhub", "I would like my company to get featured on Dealhub");
        } else if (nextActivity == Coupon.class) {
            activity.sendEmail("Suggestions for Dealhub", "I would like to suggest that");
        } else if (nextActivity == DrawerAdapter.class) {
            activity.sendEmail("Report", "I would like to report");
        } else {
            activity.openActivityClass(nextActivity);
        }
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
