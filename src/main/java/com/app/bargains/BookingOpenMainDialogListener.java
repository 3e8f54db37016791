/*
 * Cancels the dialog first and then opens _Main, so the dialog is already closing when the main
 * screen starts.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class BookingOpenMainDialogListener implements View.OnClickListener {
    final _UserInfoForBooking booking;
    final Dialog dialog;
    BookingOpenMainDialogListener(_UserInfoForBooking act, Dialog dialog) {
    this.booking=act;
    this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        booking.openActivity(_Main.class);

    }
}
