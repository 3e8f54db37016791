package com.app.bargains;

import android.view.View;

class EmailButtonClickListener implements View.OnClickListener {
    EmailButtonClickListener(MyLocations myLocations) {
		this.locations = myLocations;
	}

	MyLocations locations;
	@Override
    public void onClick(View v) {
        // shopEmail holds the shop email, set from EMAIL in ShopLoadTask. The check only
        // requires an '@' and a '.' somewhere in it.
        if (!locations.shopEmail.contains("@")
                || !locations.shopEmail.contains(".")) {
            locations.showMessageDialog("Alert",
                    "A valid email was not found, kindly make a phone call instead", 1);
            return;
        }
        // Like calls, the email is tracked before the mail app opens.
        String data = "BID|" + locations.businessId + "|UID|"
                + locations.session.getImei() + "|TYPE|EMAIL";

        locations.session.submitRequest("Track", data, locations.logTag,
                locations);
        locations.sendMail(locations.shopEmail);
    }
}
