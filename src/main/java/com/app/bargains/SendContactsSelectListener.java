/*
 * Click listener that asks the send-contacts activity to show its SMS dialog.
 */
package com.app.bargains;

import android.view.View;

// Show the Send SMS Dialog
class SendContactsSelectListener implements View.OnClickListener {
	final _Main_SendContacts contacts;
	SendContactsSelectListener(_Main_SendContacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.showSmsDialog();
	}
}
