/*
 * Links the medical screen's drawer to its toolbar through ActionBarDrawerToggle. The base class
 * keeps the toolbar's navigation icon in step with whether the drawer is open or closed.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Both overrides only call super, so the toggle keeps the base class behaviour for the medical screen.
 */
class MedicalDrawerToggle extends ActionBarDrawerToggle{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;

    /**
     * The open and close ints are the string resources the base class uses to describe the
     * drawer's two states.
     */
    MedicalDrawerToggle(Bargains_Step2_Dropdowns_Insurance_Medical medical, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close) {
        // The base class must be built first; Java requires super as the first statement.
        super(activity, drawerLayout, toolbar, open, close);
        this.medical = medical;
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
