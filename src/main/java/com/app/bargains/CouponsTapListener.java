/*
 * Gesture listener for Bargains_Step0_MyCoupons that claims single taps. Its detector returns true
 * when the finger lifts.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CouponsTapListener extends GestureDetector.SimpleOnGestureListener {
    final Bargains_Step0_MyCoupons owner;

    CouponsTapListener(Bargains_Step0_MyCoupons owner) {
        this.owner = owner;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
