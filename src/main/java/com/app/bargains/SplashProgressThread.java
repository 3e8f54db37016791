/*
 * Reports splash progress every 200 ms until delayMillis is reached or progressRunning is cleared,
 * and always calls onSplashDone at the end.
 */
package com.app.bargains;

class SplashProgressThread extends Thread {

	final Splash splash;
	
	SplashProgressThread(Splash splash) {
		super();
		this.splash = splash;
	}

	@Override
	public void run() {
		splash.progressRunning = true;
		int counter = 0;
		try {
			// With delayMillis 1000, onSplashProgress receives 200, 400, 600, 800 and 1000;
			// clearing progressRunning mid-sleep skips that last tick.
			while (splash.progressRunning && counter < splash.delayMillis) {
				sleep(200);
				if (splash.progressRunning) {
					counter += 200;
					splash.onSplashProgress(counter);
				}
			}
		} catch (InterruptedException e) {
			// no-op
		} finally {
			splash.onSplashDone();
		}
	}
}
