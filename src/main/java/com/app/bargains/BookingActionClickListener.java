/*
 * Opens the booking screen's town picker when the bound view is clicked.
 */
package com.app.bargains;

import android.view.View;

class BookingActionClickListener implements View.OnClickListener {
    final _UserInfoForBooking booking;
    BookingActionClickListener(_UserInfoForBooking act) {
        this.booking = act;
    }

    @Override
    public void onClick(View v) {

        booking.showTownPicker();


    }
}
