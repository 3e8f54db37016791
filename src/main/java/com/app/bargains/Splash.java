/*
 * Stores the device id, the app name and the drawer rows in SessionStore, and starts loading the
 * bundled ad images. It registers for the ads reply and sends the getAds request, then starts the
 * config task and two threads: one moves the progress bar and the other opens the next screen
 * after the delay. The threads call back into this activity, which moves their updates onto the UI
 * thread.
 */
package com.app.bargains;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Launcher. It writes the device id and the drawer rows, seeds the bundled ads, asks the server
 * for its settings and new ads, and after delayMillis opens Slider (first launches) or _Main.
 */
public class Splash extends android.support.v7.app.AppCompatActivity {

	SessionStore preferences;
	String deviceName = "", osVersion = "", deviceId = "", logTag = "Splash";
	int delayMillis = 2000;
	// true while the progress thread runs; false stops it
	boolean progressRunning = false;
	ProgressBar progressBar;
	AdsBroadcastReceiver adsReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		progressBar = (ProgressBar) findViewById(R.id.splashProgress);
		// The bar's maximum equals delayMillis, so the progress thread's values are measured
		// against that delay.
		progressBar.setMax(delayMillis);

		preferences = new SessionStore(getApplicationContext());
		deviceName = com.jaredrummler.android.device.DeviceName.getDeviceName();
		osVersion = Build.VERSION.RELEASE;
		// The user's id in every request (IMEI, UID) is the phone's device id
		preferences.setImei(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());
		// Read back from SessionStore after the write, so deviceId holds the value that requests
		// will use.
		deviceId = preferences.getImei();
		preferences.setAppName("Dealhub");

		// One title and icon per drawer row 1 to 7 of SessionStore.getActivityClass
		preferences.setTitles("Home,My Coupons,About,Get Featured,Suggestions,Report,Invite Friends");
		// Each constant is an int resource id, so this builds seven decimal ids joined by commas,
		// in the same order as the titles. For example, the fourth id, ic_menu_add, goes with "Get
		// Featured".
		preferences.setIcons(android.R.drawable.ic_menu_view + "," + android.R.drawable.ic_menu_agenda + ","
				+ android.R.drawable.ic_menu_info_details + "," + android.R.drawable.ic_menu_add + ","
				+ android.R.drawable.ic_menu_edit + "," + android.R.drawable.ic_menu_report_image + ","
				+ android.R.drawable.ic_menu_share);

		new AdImageLoader(getApplicationContext()).execute();

		adsReceiver = new AdsBroadcastReceiver(this);
		// Registered before the getAds request is sent, so the reply cannot arrive while no
		// receiver is listening.
		registerReceiver(adsReceiver, new IntentFilter("com.app.bbd.code"));
		preferences.submitRequest("getAds", "ADSID|" + preferences.getAdsId(), logTag, this);

		new SplashConfigTask(this, this).execute(new String[]{""});
		new SplashProgressThread(this).start();
		new SplashNavigationThread(this).start();
	}

	// called by SplashProgressThread, off the UI thread
	void onSplashProgress(final int progress) {
		// Views may be changed only on the UI thread. The parameter is final so the anonymous
		// Runnable can read it.
		runOnUiThread(new Runnable() {
			public void run() {
				progressBar.setProgress(progress);
			}
		});
	}

	// called by SplashProgressThread, off the UI thread
	void onSplashDone() {
		runOnUiThread(new Runnable() {
			public void run() {
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	// AdsFetchTask has already stored the ads of this reply
	void parseAdsResponse(String data) {
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(adsReceiver);
		super.onDestroy();
	}
}
