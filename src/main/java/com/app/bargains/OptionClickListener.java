/*
 * On a tap, checks the hasGPSLocation flag on MyLocations; neither outcome changes any state or
 * view.
 */
package com.app.bargains;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    OptionClickListener(MyLocations myLocations) {
		this.locations = myLocations;
	}

	MyLocations locations;
    @Override
    public void onClick(View v) {
        if (locations.hasGPSLocation) {
        }

    }
}
