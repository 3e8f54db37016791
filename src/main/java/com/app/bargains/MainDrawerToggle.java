package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class MainDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final _Main main;

    MainDrawerToggle(_Main main, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.main = main;
    }

    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
