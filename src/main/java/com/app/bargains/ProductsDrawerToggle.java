/*
 * Drawer toggle bound to the toolbar and drawer layout passed in at construction. Its opened and
 * closed callbacks only call the base class, so behaviour is that of a plain
 * ActionBarDrawerToggle.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class ProductsDrawerToggle extends ActionBarDrawerToggle
	{
		/**
		 * The products screen is stored at construction, but neither drawer callback reads it.
		 */
		final Bargains_Step3_Products products;
		
	    ProductsDrawerToggle(Bargains_Step3_Products products, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
	        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
	        this.products = products;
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
