/*
 * Sends a validated booking on to the payment screen, shows a contact notice for totals above
 * 100000, and shows the form's error otherwise.
 */
package com.app.bargains;

import android.view.View;

class BookingPayClickListener implements View.OnClickListener {
    final _UserInfoForBooking booking;
    BookingPayClickListener(_UserInfoForBooking act) {
        this.booking=act;
    }

    @Override
    public void onClick(View v) {

        if (booking.validateForm()){
            // The test is strictly greater, so a total of exactly 100000 still opens payment.
            if (booking.totalCost>100000){
                booking.showAlertDialog("Info","For payments above KES100,000 please contact us",1);
            }else {
                booking.openActivity(_Payment.class);
            }
        }else{
            booking.showAlertDialog(booking.alertTitle,booking.errorMessage,1);
        }

    }
}
