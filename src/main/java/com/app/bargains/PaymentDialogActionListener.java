/*
 * Handles a dialog button whose effect is chosen by the action code given to the constructor.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class PaymentDialogActionListener implements View.OnClickListener
{
    final _Payment payment;
    final int action;
    final Dialog dialog;
    
    PaymentDialogActionListener(final _Payment payment, final int action, final Dialog dialog) {
        this.payment = payment;
        this.action = action;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        // Action 5 starts the payment service and leaves the dialog open; any other code cancels
        // the dialog and finishes the payment activity.
        if (this.action == 5) {
            this.payment.startPaymentService();
        }
        else {
            this.dialog.cancel();
            this.payment.finish();
        }
    }
}
