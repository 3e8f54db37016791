/*
 * Ties the activation screen's drawer to its toolbar toggle. The open and close callbacks only
 * defer to ActionBarDrawerToggle, which animates the icon and announces the two description
 * resources given to the constructor.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class ActivationDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

	final _AppActivation activation;

	ActivationDrawerToggle(_AppActivation activation, Activity activity,
			DrawerLayout drawerLayout, Toolbar toolbar,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.activation = activation;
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
