/*
 * Cancels its dialog when clicked, running any cancel listener the dialog has; the payment screen
 * stays open.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class PaymentDialogDoneListener implements View.OnClickListener
{
    final _Payment payment;
    final Dialog dialog;
    
    PaymentDialogDoneListener(final _Payment payment, final Dialog dialog) {
        this.payment = payment;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.cancel();
    }
}
