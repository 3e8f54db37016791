/*
 * Drawer toggle wired to the shops screen's toolbar. Both drawer callbacks only defer to
 * ActionBarDrawerToggle, which keeps the toolbar's drawer indicator in step with the drawer, and
 * the shops activity reference is only stored.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class ShopDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle
{

	final Bargains_Step4_Shops shops;

	ShopDrawerToggle(Bargains_Step4_Shops activityShops, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes)
	{
		super(activity, drawerLayout, toolbar, openRes, closeRes);
		shops = activityShops;
	}

	public void onDrawerOpened(View drawerView)
	{
		super.onDrawerOpened(drawerView);
	}

	public void onDrawerClosed(View drawerView)
	{
		super.onDrawerClosed(drawerView);
	}
}
