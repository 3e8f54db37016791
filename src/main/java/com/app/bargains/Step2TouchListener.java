/*
 * Hands every touch on its view to the screen's secondGestureDetector, and returns the detector's
 * result to decide whether the touch is consumed.
 */
package com.app.bargains;

import android.view.MotionEvent;
import android.view.View;

class Step2TouchListener implements android.view.View.OnTouchListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2TouchListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        return dropdowns.secondGestureDetector.onTouchEvent(motionevent);
    }
}
