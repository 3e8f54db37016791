/*
 * Uncaught-exception handler whose callback does nothing with the thread or the throwable.
 */
package com.app.bargains;

class SilentExceptionHandler implements Thread.UncaughtExceptionHandler {

	final Splash splash;
	
	SilentExceptionHandler(Splash splash) {		
		this.splash = splash;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {

	}
}
