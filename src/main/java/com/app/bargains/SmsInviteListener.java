/*
 * Checks the number typed in the SMS dialog. If it passes, the listener closes the dialog and
 * opens an SMS composer addressed to that number with a fixed invitation text. Otherwise it keeps
 * the dialog open with an error.
 */
package com.app.bargains;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

// SMS Invite
class SmsInviteListener implements View.OnClickListener {
	final _Main_SendContacts contacts;
	final Dialog dialog;
	final TextView errorView;
	final TextView phoneInput;
	SmsInviteListener(_Main_SendContacts contacts, TextView errorView, TextView phoneInput, Dialog dialog) {
		this.contacts = contacts;
		this.errorView = errorView;
		this.phoneInput = phoneInput;
		this.dialog = dialog;
	}
	public void onClick(View v) {
		// The error is hidden first so an earlier message does not linger after a valid entry.
		errorView.setVisibility(View.GONE);
		String number = phoneInput.getText().toString();
		// Only length is checked, and five or more characters pass: "12345" is accepted, while
		// "1234" shows the error.
		if(number.length() > 4) {
			dialog.cancel();
			String extraText = "I have downloaded ShopMate. Its simply amazing!! You can window shop and compare prices of products from over 1000 vetted businesses right from the palm of your hands!! Download ShopMate from";
			extraText += " https://play.google.com/store/apps/details?id=com.example.shopmate";
			// The smsto scheme with ACTION_SENDTO targets messaging apps, and the sms_body extra
			// prefills the message text.
			Uri uri = Uri.parse("smsto:" + number);
			Intent i = new Intent( Intent.ACTION_SENDTO, uri);
			i.putExtra("sms_body", extraText);
			contacts.startActivity(i);
		} else {
			errorView.setText("Please insert a valid phone number");
			errorView.setVisibility(View.VISIBLE);
		}
	}
}
