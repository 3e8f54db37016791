/*
 * Waits for splash.delayMillis and then leaves the splash screen. The first two launches show the
 * Slider introduction, and later launches go to _Main.
 */
package com.app.bargains;

import android.content.Intent;

class SplashNavigationThread extends Thread {

	final Splash splash;
	
	SplashNavigationThread(Splash splash) {
		super();
		this.splash = splash;
	}

	@Override
	public void run() {
		try {
			sleep(splash.delayMillis);
		} catch (InterruptedException e) {
			// navigation still happens in the finally block
		} finally {
			int count = splash.preferences.getHelpViewed();

			// getHelpViewed counts slider showings: counts 0 and 1 open it and store 1 and 2, so
			// the third launch goes straight to _Main.
			if (count < 2) {
				Intent slideIntent = new Intent(
						splash.getApplicationContext(), Slider.class);
				splash.startActivity(slideIntent);
				count = count + 1;
				splash.preferences.setHelpViewed(count);
			} else {

				Intent mainIntent = new Intent(
						splash.getApplicationContext(), _Main.class);
				splash.startActivity(mainIntent);
			}
		}
	}
}
