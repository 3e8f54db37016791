/*
 * Gesture listener for the insurance screen that claims single taps. Its detector's onTouchEvent
 * returns true when the finger lifts.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class InsuranceTapListener extends GestureDetector.SimpleOnGestureListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceTapListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
