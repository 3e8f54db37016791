/*
 * Closes the dialog it was built with by cancelling it, which also runs any cancel listener set on
 * that dialog.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class PaymentDialogCancelListener implements View.OnClickListener
{
    final _Payment payment;
    final Dialog dialog;
    
    PaymentDialogCancelListener(final _Payment payment, final Dialog dialog) {
        this.payment = payment;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.cancel();
    }
}
