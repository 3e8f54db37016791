/*
 * Drawer toggle bound to the toolbar and drawer layout passed in at construction. Its opened and
 * closed callbacks only call the base class, so the drawer and the toolbar icon behave exactly as
 * a plain ActionBarDrawerToggle does.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class CouponsDrawerToggle extends ActionBarDrawerToggle
	{
		/**
		 * The coupons screen is stored at construction, but neither drawer callback below reads
		 * it.
		 */
		final Bargains_Step0_MyCoupons coupons;
		
	    CouponsDrawerToggle(Bargains_Step0_MyCoupons coupons, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
	        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
	        this.coupons = coupons;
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
