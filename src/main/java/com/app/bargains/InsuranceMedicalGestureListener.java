/*
 * Gesture callback for the medical screen. When a GestureDetector is built on it, that detector
 * reports the up event of a single tap as handled.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class InsuranceMedicalGestureListener extends GestureDetector.SimpleOnGestureListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;

    InsuranceMedicalGestureListener(Bargains_Step2_Dropdowns_Insurance_Medical medical) {
        this.medical = medical;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true is what lets a detector's onTouchEvent return true for a completed single
        // tap.
        return true;
    }
}
