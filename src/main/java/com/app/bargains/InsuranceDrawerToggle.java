/*
 * Links the insurance screen's navigation drawer to its toolbar's toggle button. The open and
 * close callbacks only pass through to ActionBarDrawerToggle.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class InsuranceDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final Bargains_Step2_Dropdowns_Insurance owner;

    /**
     * openDescRes and closeDescRes are string resource ids that the base class uses as
     * accessibility text for the open and closed states.
     */
    InsuranceDrawerToggle(Bargains_Step2_Dropdowns_Insurance owner, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, toolbar, openDescRes, closeDescRes);
        this.owner = owner;
    }

    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
