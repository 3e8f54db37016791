package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MainTapListener extends GestureDetector.SimpleOnGestureListener {
    final _Main main;

    MainTapListener(_Main main) {
        this.main = main;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
