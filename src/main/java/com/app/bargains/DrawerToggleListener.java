/*
 * Connects the navigation drawer to the toolbar's toggle button for the description screen. Both
 * drawer callbacks only pass through to ActionBarDrawerToggle.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

//the drawer toggle listener
class DrawerToggleListener extends ActionBarDrawerToggle
{
		final Bargains_Step6_Description screen;
		
	DrawerToggleListener(Bargains_Step6_Description screen, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int drawer_open, int drawer_close) {
		// drawer_open and drawer_close are string resource ids that the superclass uses as the
		// toggle's accessibility descriptions.
		super(activity, drawerLayout, toolbar, drawer_open, drawer_close);
		this.screen=screen;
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
