/*
 * On click, starts SMS verification when the device is online, and otherwise shows an alert with
 * the no-internet message.
 */
package com.app.bargains;

import android.view.View;

class BookingConnectionClickListener implements View.OnClickListener {
    final _UserInfoForBooking booking;
    BookingConnectionClickListener(_UserInfoForBooking act) {
        this.booking=act;
    }

    @Override
    public void onClick(View v) {

        if (booking.isOnline()) {
            booking.requestSmsVerification();

        }else {
            booking.showAlertDialog("Alert",booking.getResources().getString(R.string.nointernet),1);
        }

    }

}
