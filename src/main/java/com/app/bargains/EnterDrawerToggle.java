package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class EnterDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final _EnterActivation activity;

    EnterDrawerToggle(_EnterActivation activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity1, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
