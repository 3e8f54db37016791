/*
 * Copies the service's account number to the clipboard on click and confirms it with a long toast
 * that shows the copied value.
 */
package com.app.bargains;

import android.view.View;
import android.widget.Toast;

class CopyDataListener implements View.OnClickListener {

	final MyService service;

	CopyDataListener(final MyService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {

		service.copyToClipboard(service.accountNumber);
		Toast.makeText(service.getBaseContext(),
				"Copied: " + service.accountNumber, Toast.LENGTH_LONG).show();
	}

}
