/*
 * Returning true from onSingleTapUp makes a GestureDetector using this listener report a completed
 * single tap as consumed; other gestures keep the default handling.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PaymentGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final _Payment payment;
    
    PaymentGestureListener(final _Payment payment) {
        this.payment = payment;
    }
    
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        return true;
    }
}
