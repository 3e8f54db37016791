/*
 * Drawer toggle that links the report activity's drawer layout and toolbar, passing the open and
 * close description resources to the support library. Its open and close callbacks keep the
 * default behaviour.
 */
package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

// Drawer Toggle
class ReportDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
	final _Main_Report report;

	ReportDrawerToggle(_Main_Report report, Activity activity, DrawerLayout layout, Toolbar toolbar, int open, int close ) {
		super(activity, layout, toolbar, open, close);
		this.report = report;
	}

	@Override
	public void onDrawerOpened(View v) {
		super.onDrawerOpened(v);
	}

	@Override
	public void onDrawerClosed(View v) {
		super.onDrawerClosed(v);
	}

}
