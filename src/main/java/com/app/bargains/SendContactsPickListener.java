/*
 * Click listener that starts sending invites through the send-contacts activity's sendInvites.
 */
package com.app.bargains;

import android.view.View;

// Send Invitations
class SendContactsPickListener implements View.OnClickListener {
	final _Main_SendContacts contacts;
	SendContactsPickListener(_Main_SendContacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.sendInvites();
	}
}
