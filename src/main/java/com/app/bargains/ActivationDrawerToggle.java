package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class ActivationDrawerToggle extends android.support.v7.a.f {

	final _AppActivation activation;

	ActivationDrawerToggle(_AppActivation activation, Activity activity,
			DrawerLayout drawerLayout, Toolbar toolbar,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.activation = activation;
	}

	@Override
	public void a(View drawerView) {
		super.a(drawerView);
	}

	@Override
	public void b(View drawerView) {
		super.b(drawerView);

	}

}
