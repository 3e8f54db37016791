/*
 * Click listener that calls the send-contacts activity's openActivity with the _Main class.
 */
package com.app.bargains;

import android.view.View;

// Go to Main
class SendContactsMainListener implements View.OnClickListener {
	final _Main_SendContacts contacts;
	SendContactsMainListener(_Main_SendContacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.openActivity(_Main.class);
	}
}
