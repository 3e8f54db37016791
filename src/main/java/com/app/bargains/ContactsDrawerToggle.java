package com.app.bargains;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

// Drawer Toggle
class ContactsDrawerToggle extends android.support.v7.a.f {
	final _Main_Contacts contacts;

	/**
	 * Passes the activity, layout, toolbar and open/close ints unchanged to the superclass. The
	 * overrides below only delegate.
	 */
	ContactsDrawerToggle(_Main_Contacts contacts, Activity activity, DrawerLayout layout, Toolbar toolbar, int open, int close ) {
		super(activity, layout, toolbar, open, close);
		this.contacts = contacts;
	}

	@Override
	public void a(View v) {
		super.a(v);
	}

	@Override
	public void b(View v) {
		super.b(v);
	}

}
