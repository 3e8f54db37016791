/*
 * Click listener that hands a fixed LinkedIn company page link to the contacts activity's openUrl.
 */
package com.app.bargains;

import android.view.View;

// Open the LinkedIn page
class ContactsLinkedInListener implements View.OnClickListener {
	final _Main_Contacts contacts;
	ContactsLinkedInListener(_Main_Contacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.openUrl("http://www.linkedin.com/company/");
	}
}
