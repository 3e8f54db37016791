/*
 * Copies either the paybill or the till number of the service to the clipboard and confirms the
 * copied value in a long toast.
 */
package com.app.bargains;

import android.view.View;
import android.widget.Toast;

class CopyServiceListener implements View.OnClickListener {

	final MyService service;

	CopyServiceListener(final MyService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {

		// Only the exact string "1" selects the paybill; any other value copies the till number.
		if (service.isPaybill.equals("1")) {
			service.copyToClipboard(service.paybill);
			Toast.makeText(service.getBaseContext(),
					"Copied: " + service.paybill, Toast.LENGTH_LONG).show();
		} else {
			service.copyToClipboard(service.tillNumber);
			Toast.makeText(service.getBaseContext(),
					"Copied: " + service.tillNumber, Toast.LENGTH_LONG).show();
		}

	}

}
