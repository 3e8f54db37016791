/*
 * Gesture listener for the airlines screen that claims single taps. Its detector's onTouchEvent
 * returns true when the finger lifts.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AirlinesTapListener extends GestureDetector.SimpleOnGestureListener {
    final Bargains_Step2_Dropdowns_Airlines owner;

    AirlinesTapListener(Bargains_Step2_Dropdowns_Airlines owner) {
        this.owner = owner;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
