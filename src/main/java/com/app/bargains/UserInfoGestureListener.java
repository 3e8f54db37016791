/*
 * Returning true from onSingleTapUp makes a GestureDetector using this listener report a finished
 * single tap as consumed.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

class UserInfoGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final _UserInfo userInfo;
    
    UserInfoGestureListener(final _UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        return true;
    }
}
