/*
 * Closes the confirmation dialog with cancel(), so any OnCancelListener set on that dialog is
 * fired before it is dismissed.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class BookingCancelDialogListener implements View.OnClickListener {
    final _UserInfoForBooking booking;
    final Dialog dialog;

    BookingCancelDialogListener(_UserInfoForBooking act, Dialog confirmDialog) {
    this.booking=act;
    this.dialog=confirmDialog;
    }


    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
