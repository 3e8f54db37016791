/*
 * Asks for confirmation before cancelling a payment by showing the payment screen's alert of type
 * 2 on each click.
 */
package com.app.bargains;

import android.view.View;

class PaymentCancelClickListener implements View.OnClickListener
{
    final _Payment payment;
    
    PaymentCancelClickListener(final _Payment payment) {
        this.payment = payment;
    }
    
    public void onClick(final View view) {
        payment.showAlert("Alert", "Are you sure you want to cancel this payment", 2);
    }
}
