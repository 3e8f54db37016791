/*
 * Listens for broadcasts that carry an activity name, a method name and a data string, and passes
 * matching ad data to the splash screen for parsing.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdsBroadcastReceiver extends BroadcastReceiver {
	
	final Splash splash;

	AdsBroadcastReceiver(Splash splash){
		this.splash = splash;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String activity = intent.getStringExtra("activity");
		String method = intent.getStringExtra("method");
		String data = intent.getStringExtra("data");
		// Only an "activity" extra equal to the splash log tag together with the "getAds" method
		// reaches parseAdsResponse; everything else is ignored.
		if(activity.equals(splash.logTag)){
			if (method.equals("getAds")) {
				splash.preferences.logDebug(splash.logTag, "data: " + data);
				splash.parseAdsResponse(data);
			}
		}		
	}
}
