/*
 * On click, sets the dialog message to "Submitting" and then calls startBusinessLoad on the
 * payment screen.
 */
package com.app.bargains;

import android.view.View;

class PaymentSubmitClickListener implements View.OnClickListener
{
    final _Payment payment;
    
    PaymentSubmitClickListener(final _Payment payment) {
        this.payment = payment;
    }
    
    public void onClick(final View view) {
        payment.dialogMessage.setText("Submitting");
        payment.startBusinessLoad();
    }
}
