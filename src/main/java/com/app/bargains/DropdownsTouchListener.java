/*
 * Forwards each touch on its view to owner.secondGestureDetector. The detector's result decides
 * whether this view keeps receiving the rest of the gesture.
 */
package com.app.bargains;

import android.view.MotionEvent;
import android.view.View;

class DropdownsTouchListener implements View.OnTouchListener {
    final Bargains_Step2_Dropdowns owner;

    DropdownsTouchListener(Bargains_Step2_Dropdowns owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return owner.secondGestureDetector.onTouchEvent(motionEvent);
    }
}
