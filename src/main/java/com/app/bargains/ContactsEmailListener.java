/*
 * Opens a chooser for sending a plain-text email to the activity's work address, with a fixed
 * subject and an empty body.
 */
package com.app.bargains;

import android.content.Intent;
import android.view.View;

// Email Send
class ContactsEmailListener implements View.OnClickListener {
	final _Main_Contacts contacts;
	ContactsEmailListener(_Main_Contacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.logDebug(contacts.workEmail);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in one.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { contacts.workEmail });
		intent.putExtra(Intent.EXTRA_SUBJECT, "ShopMate App Enquiry");
		intent.putExtra(Intent.EXTRA_TEXT, "");
		contacts.startActivity(Intent.createChooser(intent, "Send mail..."));
	}
}
