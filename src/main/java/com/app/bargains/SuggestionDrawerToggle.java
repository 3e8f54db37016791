/*
 * Connects the suggestion screen's navigation drawer to its toolbar through the support drawer
 * toggle, passing the string resources used to announce opening and closing. Both drawer callbacks
 * only call the superclass, so icon state and announcements follow the base class.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class SuggestionDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

    final _Main_Suggestion owner;

    SuggestionDrawerToggle(final _Main_Suggestion suggestion, final Activity activity, final DrawerLayout drawerLayout, final Toolbar toolbar, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.owner = suggestion;
    }
    
    @Override
    public void onDrawerOpened(final View view) {
        super.onDrawerOpened(view);
    }
    
    @Override
    public void onDrawerClosed(final View view) {
        super.onDrawerClosed(view);
    }
}
