/*
 * Click listener that hands a fixed Facebook page link to the contacts activity's openUrl.
 */
package com.app.bargains;

import android.view.View;

// Open the Facebook page
class ContactsFacebookListener implements View.OnClickListener {
	final _Main_Contacts contacts;
	ContactsFacebookListener(_Main_Contacts contacts) {this.contacts = contacts;}
	public void onClick(View v) {
		contacts.openUrl("https://www.facebook.com/ShopMate-Example/");
	}
}
