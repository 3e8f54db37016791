/*
 * Closes the given dialog with cancel(), which also fires any OnCancelListener set on the dialog
 * before it is dismissed.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class BookingCancelDialogAltListener implements View.OnClickListener {
    final _UserInfoForBooking booking;
    final Dialog dialog;
    BookingCancelDialogAltListener(_UserInfoForBooking act, Dialog dialog) {
    this.booking=act;
    this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
