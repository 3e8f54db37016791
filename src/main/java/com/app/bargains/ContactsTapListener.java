package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ContactsTapListener extends GestureDetector.SimpleOnGestureListener {
    final _Main_Contacts contacts;

    ContactsTapListener(_Main_Contacts contacts) {
        this.contacts = contacts;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
