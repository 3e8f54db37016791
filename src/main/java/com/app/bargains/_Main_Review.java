/*
 * Review screen with the drawer: it keeps the suggestion screen's setup and swaps in the review
 * row listener and review drawer toggle before onCreate registers the toggle.
 */
package com.app.bargains;

import android.view.GestureDetector;

/**
 * Review screen with the shared drawer menu: the suggestion screen with the review helpers.
 */
public class _Main_Review extends _Main_Suggestion {

    @Override
    void attachDrawerHelpers() {
        recyclerView.addOnItemTouchListener(new ReviewGestureInterceptor(this, new GestureDetector(this, new ReviewTapListener(this))));
        drawerToggle = new ReviewDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
    }
}
