/*
 * Reports every single tap-up as handled, so a GestureDetector built on it returns true from
 * onTouchEvent when a tap completes; other gestures keep the default false.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BookingTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final _UserInfoForBooking booking;
                BookingTapGestureListener(_UserInfoForBooking act) {
                    this.booking=act;
                }


                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }


            }
