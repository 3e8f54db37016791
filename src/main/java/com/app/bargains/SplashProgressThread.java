package com.app.bargains;

class SplashProgressThread extends Thread {

	final Splash splash;
	
	SplashProgressThread(Splash splash) {
		super();
		this.splash = splash;
	}

	@Override
	public void run() {
		splash.adsLoaded = true;
		int counter = 0;
		try {
			while (splash.adsLoaded && counter < splash.delayMillis) {
				sleep(200);
				if (splash.adsLoaded) {
					counter += 200;
					splash.onAdProgress(counter);
				}
			}
		} catch (InterruptedException e) {
			// no-op
		} finally {
			splash.onSplashDone();
		}
	}
}
