package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EnterTapListener extends GestureDetector.SimpleOnGestureListener {
    final _EnterActivation activity;

    EnterTapListener(_EnterActivation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
