package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class MainItemTouchListener implements android.support.v7.widget.cf {
    final _Main main;

    MainItemTouchListener(_Main main) {
        this.main = main;
    }

    @Override
    public boolean a(RecyclerView recyclerView, MotionEvent event) {
        View childView = recyclerView.a(event.getX(), event.getY());
        if (childView == null || !main.gestureDetector.onTouchEvent(event)) {
            return false;
        }
        main.drawerLayout.b();
        Class nextActivity = main.prefs.b(recyclerView.c(childView));
        if (nextActivity ==FeaturedActivity.class) {
            main.sendEmail("Get Featured on Dealhub", main.prefs.v());
        } else if (nextActivity ==SuggestionActivity.class) {
            main.sendEmail("Suggestions for Dealhub", "I would like to suggest that");
        } else if (nextActivity ==ReportActivity.class) {
            main.sendEmail("Report", "I would like to report");
        } else {
            main.openActivity(nextActivity);
        }
        return true;
    }

    @Override
    public void b(RecyclerView rv, MotionEvent e) {
    }
}
