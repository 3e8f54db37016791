/*
 * Drawer toggle for the booking screen that ties the toolbar to the drawer layout; both drawer
 * callbacks only call the ActionBarDrawerToggle versions, so icon animation and open or closed
 * state behave exactly as in the base class.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class BookingDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final _UserInfoForBooking booking;

    BookingDrawerToggle(_UserInfoForBooking act, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int drawer_open, int drawer_close) {
        super(activity, drawerLayout, toolbar, drawer_open, drawer_close);
    this.booking=act;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
