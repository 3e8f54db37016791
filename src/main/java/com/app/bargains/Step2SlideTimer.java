/*
 * On each countdown tick, moves the Step 2 ad flipper back one view with slide-in-from-right and
 * slide-out-to-left animations; finishing does nothing.
 */
package com.app.bargains;

import android.os.CountDownTimer;

class Step2SlideTimer extends CountDownTimer {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2SlideTimer(Bargains_Step2_Dropdowns dropdowns, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dropdowns = dropdowns;
    }

    public void onFinish() {

    }

    public void onTick(long millisUntilFinished) {
        // Ticks with 294000 ms or more left are skipped. With a 300000 ms countdown, for example,
        // the flipper first moves once less than 294000 ms remain.
        if(millisUntilFinished < 294000L) {
            dropdowns.adFlipper.setInAnimation(dropdowns, R.anim.slide_in_from_right);
            dropdowns.adFlipper.setOutAnimation(dropdowns, R.anim.slide_out_to_left);
            dropdowns.adFlipper.showPrevious();
        }
    }
}
