/*
 * Turns horizontal flings into manual steps of owner.adFlipper, restarting the slide timer each
 * time. A left swipe shows the previous view, sliding it in from the right, and a right swipe
 * shows the next view.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DropdownsSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final Bargains_Step2_Dropdowns owner;

    DropdownsSwipeListener(Bargains_Step2_Dropdowns owner) {
        this.owner = owner;
    }

    /**
     * Claiming the down event keeps the later move and up events arriving when the detector's
     * result is returned from a touch listener.
     */
    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A vertical drift of more than 250 px counts as a scroll rather than a swipe and is
            // ignored.
            if (Math.abs(e1.getY() - e2.getY()) > 250.0f) {
                return false;
            }
            // A swipe needs more than 120 px of travel and more than 200 px/s horizontal speed. A
            // start at x=400 that ends at x=250 moves 150 px left and qualifies.
            if (e1.getX() - e2.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                owner.slideTimer.cancel();
                owner.startTimer();
                owner.adFlipper.setInAnimation(owner, R.anim.slide_in_from_right);
                owner.adFlipper.setOutAnimation(owner, R.anim.slide_out_to_left);
                owner.adFlipper.showPrevious();
            } else if (e2.getX() - e1.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                owner.slideTimer.cancel();
                owner.startTimer();
                owner.adFlipper.setInAnimation(owner, R.anim.slide_in_from_left);
                owner.adFlipper.setOutAnimation(owner, R.anim.slide_out_to_right);
                owner.adFlipper.showNext();
            }
        } catch (Exception e) {
        }
        // false is returned even after a flip, and any exception, such as one from a null start
        // event, is swallowed.
        return false;
    }
}
