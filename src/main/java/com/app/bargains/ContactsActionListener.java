/*
 * Click listener that asks the contacts activity to show its dialog for choosing a number to dial.
 */
package com.app.bargains;

import android.view.View;

// Choose number to Dial
class ContactsActionListener implements View.OnClickListener {
	final _Main_Contacts contacts;
	ContactsActionListener(_Main_Contacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.showCallDialog();
	}
}
