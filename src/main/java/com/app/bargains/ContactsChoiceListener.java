/*
 * Dials the choice picked in a dialog: which indexes the choices array given at construction, so
 * that array must match the order of the shown items.
 */
package com.app.bargains;

import android.content.DialogInterface;

// Dial Number On Choosing
class ContactsChoiceListener implements DialogInterface.OnClickListener {
	final _Main_Contacts contacts;
	final CharSequence[] choices;
	ContactsChoiceListener(_Main_Contacts contacts, CharSequence[] choices) {
		this.contacts = contacts;
		this.choices = choices;
	}
	public void onClick(DialogInterface dialog, int which) {
		contacts.dialNumber(choices[which].toString());
	}
}
