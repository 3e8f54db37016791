/*
 * Links the insurance tiers screen's drawer to the toolbar's navigation icon. Tapping the icon
 * opens or closes the drawer, and the icon follows the drawer's state.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle for the insurance screen. Both overrides only call the superclass, and the
 * insurance reference is stored but not read here.
 */
class InsuranceTiersDrawerToggle extends ActionBarDrawerToggle
	{
		final Bargains_Step2_Tiers_Insurance insurance;
		
	    /**
	     * The two string resources are the accessibility descriptions for the open and closed
	     * states. The owner still has to set this object as the drawer listener and call
	     * syncState, as _About does with its own toggle.
	     */
	    InsuranceTiersDrawerToggle(Bargains_Step2_Tiers_Insurance insurance, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
	        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
	        this.insurance = insurance;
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
