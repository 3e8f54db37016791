/*
 * Each click cancels the dialog given to the constructor; cancelling, unlike a plain dismiss, also
 * runs that dialog's cancel listener.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class PaymentDialogDismissListener implements View.OnClickListener
{
    final _Payment payment;
    final Dialog dialog;
    
    PaymentDialogDismissListener(final _Payment payment, final Dialog dialog) {
        this.payment = payment;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        dialog.cancel();
    }
}
