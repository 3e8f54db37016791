package com.app.bargains;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements android.view.View.OnTouchListener {
    final _Main main;

    MainTouchListener(_Main main) {
        this.main = main;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return main.flingDetector.onTouchEvent(event);
    }
}
