/*
 * Closes the booking screen by finishing its activity when the view is clicked.
 */
package com.app.bargains;

import android.view.View;

class BookingCloseClickListener implements View.OnClickListener {
    final _UserInfoForBooking booking;

    BookingCloseClickListener(_UserInfoForBooking act) {
        this.booking = act;
    }

    @Override
    public void onClick(View v) {
        booking.finish();
    }


}
