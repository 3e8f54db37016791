/*
 * Overrides only onSingleTapUp to return true, so a GestureDetector using it reports a completed
 * single tap. Other gestures keep SimpleOnGestureListener's false defaults.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class Step2GestureListener extends GestureDetector.SimpleOnGestureListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2GestureListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public boolean onSingleTapUp(MotionEvent motionevent) {
        return true;
    }
}
