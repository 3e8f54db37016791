/*
 * Reacts to a broadcast about mobile number verification. Only the extras activity "_UserInfo",
 * method "mobilenumber" and message "verified" together trigger anything. It then closes the
 * booking screen's progress dialog if it is showing and calls setupNumberVerification. When the
 * device is online, it also starts a BookingUrlTask to fetch a new base URL.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MobileVerifiedReceiver extends BroadcastReceiver {
    final _UserInfoForBooking booking;

    MobileVerifiedReceiver(_UserInfoForBooking act) {
        this.booking=act;

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String returnActivity = intent.getStringExtra("activity");
        String method = intent.getStringExtra("method");
        String message = intent.getStringExtra("message");

        if (returnActivity.equals("_UserInfo")) {
            if (method.equals("mobilenumber")) {

                try {

                    if (message.equals("verified")) {
                        if (booking.progressDialog.isShowing()){
                            booking.progressDialog.dismiss();
                        }
                        booking.setupNumberVerification();
                        if (booking.isOnline()) {
                            // The booking screen serves as both the task's owner and its Context.
                            BookingUrlTask task = new BookingUrlTask(booking,booking);
                            task.execute(new String[]{""});
                        }
                    }



                } catch (Exception e) {
                }
            }

        }
    }
}
