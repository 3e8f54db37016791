/*
 * Closes an alert dialog with dismiss(), which, unlike cancel(), does not fire the dialog's
 * OnCancelListener.
 */
package com.app.bargains;

import android.content.DialogInterface;

class BookingDismissDialogListener implements DialogInterface.OnClickListener {
    final _UserInfoForBooking booking;
    BookingDismissDialogListener(_UserInfoForBooking act) {
        booking=act;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
