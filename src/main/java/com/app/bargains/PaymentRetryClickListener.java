/*
 * Shows the payment screen's call dialog on every click, with no checks first.
 */
package com.app.bargains;

import android.view.View;

class PaymentRetryClickListener implements View.OnClickListener
{
    final _Payment payment;
    
    PaymentRetryClickListener(final _Payment payment) {
        this.payment = payment;
    }
    
    public void onClick(final View view) {
        payment.showCallDialog();
    }
}
