package com.app.bargains;

import android.os.CountDownTimer;

class MainSlideTimer extends CountDownTimer {
    final _Main main;

    MainSlideTimer(_Main main, long totalDuration, long tickDuration) {
        super(totalDuration, tickDuration);
        this.main = main;
    }

    public void onFinish() {
    }

    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished < 294000) {
            main.viewFlipper.setInAnimation(main, R.anim.slide_in_from_right);
            main.viewFlipper.setOutAnimation(main, R.anim.slide_out_to_left);
            main.viewFlipper.showPrevious();

        }
    }
}
