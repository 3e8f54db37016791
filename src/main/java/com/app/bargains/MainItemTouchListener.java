package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class MainItemTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
    final _Main main;

    MainItemTouchListener(_Main main) {
        this.main = main;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (childView == null || !main.gestureDetector.onTouchEvent(event)) {
            return false;
        }
        main.drawerLayout.closeDrawers();
        Class nextActivity = main.prefs.getActivityClass(recyclerView.getChildPosition(childView));
        if (nextActivity ==FeaturedActivity.class) {
            main.sendEmail("Get Featured on Dealhub", main.prefs.getFeatureRequestTemplate());
        } else if (nextActivity ==Coupon.class) {
            main.sendEmail("Suggestions for Dealhub", "I would like to suggest that");
        } else if (nextActivity ==DrawerAdapter.class) {
            main.sendEmail("Report", "I would like to report");
        } else {
            main.openActivity(nextActivity);
        }
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
