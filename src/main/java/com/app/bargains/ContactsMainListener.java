/*
 * Click listener that calls the contacts activity's openActivityAndFinish with the _Main class.
 */
package com.app.bargains;

import android.view.View;

// Go to Main
class ContactsMainListener implements View.OnClickListener {
	final _Main_Contacts contacts;
	ContactsMainListener(_Main_Contacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.openActivityAndFinish(_Main.class);
	}
}
