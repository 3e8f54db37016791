/*
 * Validates the shop phone on MyLocations, logs a CALL tracking event for this business and
 * device, then asks MyLocations to dial.
 */
package com.app.bargains;

import android.view.View;

class CallButtonClickListener implements View.OnClickListener {
    CallButtonClickListener(MyLocations myLocations) {
		this.locations = myLocations;
	}

	MyLocations locations;
	@Override
    public void onClick(View v) {

        // shopPhone holds the shop phone number, set from PHONE in ShopLoadTask.
        locations.shopPhone = locations.shopPhone.trim();
        // Only strings of more than eight digits pass: "0712345678" dials, while "+254712345678"
        // and "12345678" get the alert.
        if (!locations.shopPhone.matches("[0-9]+")
                || locations.shopPhone.length() <= 8) {
            locations
                    .showMessageDialog(
                            "Alert",
                            "A valid phone number was not found, kindly send an email instead",
                            1);
            return;
        }
        String data = "BID|" + locations.businessId + "|UID|"
                + locations.session.getImei() + "|TYPE|CALL";
        // Without a connection, submitRequest drops the event, yet the call still goes ahead.
        locations.session.submitRequest("Track", data, locations.logTag,
                locations);
        locations.callNumber(locations.shopPhone);
    }
}
