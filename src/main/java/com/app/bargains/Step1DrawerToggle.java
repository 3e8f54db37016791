/*
 * Drawer toggle for the Step 1 screen that passes the hosting Activity, drawer layout, toolbar and
 * the two content-description string resources straight to ActionBarDrawerToggle. The open and
 * close callbacks only call the superclass, so the toggle keeps the default icon and state
 * handling and adds nothing of its own.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class Step1DrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final Bargains_Step1_CategoriesMerged activity;

    Step1DrawerToggle(Bargains_Step1_CategoriesMerged activity, Activity activity1, DrawerLayout drawerlayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity1, drawerlayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }
}
