package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MainSwipeListener extends GestureDetector.SimpleOnGestureListener {
    final _Main main;

    MainSwipeListener(_Main main) {
        this.main = main;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (Math.abs(e1.getY() - e2.getY()) > 250)
                return false;
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                main.slideTimer.cancel();
                main.startCountdown();
                main.viewFlipper.setInAnimation(main, R.anim.slide_in_from_right);
                main.viewFlipper.setOutAnimation(main, R.anim.slide_out_to_left);
                main.viewFlipper.showPrevious();
            }
            else if(e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                main.slideTimer.cancel();
                main.startCountdown();
                main.viewFlipper.setInAnimation(main, R.anim.slide_in_from_left);
                main.viewFlipper.setOutAnimation(main, R.anim.slide_out_to_right);
                main.viewFlipper.showNext();
            }
        } catch (Exception err) {
        }
        return false;
    }
}
