/*
 * Each tap shows a "Refreshing.." toast and then calls initMap on MyLocations.
 */
package com.app.bargains;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(MyLocations myLocations) {
		this.locations = myLocations;
	}

	MyLocations locations;
    @Override
    public void onClick(View v) {
        locations.showToast("Refreshing..");
        locations.initMap();
    }
}
