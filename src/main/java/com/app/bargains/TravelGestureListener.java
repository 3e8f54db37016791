/*
 * Gesture callback for the travel screen. A detector built on it treats the up event of a single
 * tap as handled.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TravelGestureListener extends GestureDetector.SimpleOnGestureListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelGestureListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The true result is what makes the detector's onTouchEvent return true on a tap.
        return true;
    }
}
