/*
 * Click listener that only cancels the dialog it was built with, leaving the send-contacts
 * activity open.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

// To Cancel the Dialog
class SendContactsCancelListener implements View.OnClickListener {
	final _Main_SendContacts contacts;
	final Dialog dialog;
	SendContactsCancelListener(_Main_SendContacts contacts, Dialog dialog) {
		this.contacts = contacts;
		this.dialog = dialog;
	}
	public void onClick(View v) {
		dialog.cancel();
	}
}
