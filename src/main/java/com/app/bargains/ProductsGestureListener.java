/*
 * Gesture callback that treats every single tap-up as consumed, so a GestureDetector built on it
 * returns true for taps.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ProductsGestureListener extends GestureDetector.SimpleOnGestureListener {

	final Bargains_Step3_Products products;
	
	ProductsGestureListener(Bargains_Step3_Products products) {
		this.products = products;
	}
	
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
            return true;
    }

}
