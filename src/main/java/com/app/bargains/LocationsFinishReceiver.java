/*
 * Broadcast receiver that finishes the MyLocations activity on any broadcast delivered to it,
 * whatever the intent holds.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocationsFinishReceiver extends BroadcastReceiver {
    LocationsFinishReceiver(MyLocations myLocations) {
        super();
		this.locations = myLocations;
	}

	MyLocations locations;
	@Override
    public void onReceive(Context context, Intent intent) {
    	locations.finish();
    }
}
