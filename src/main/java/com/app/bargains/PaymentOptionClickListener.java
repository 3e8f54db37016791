/*
 * Handles a pick in a list dialog by looking up the picked index in the options array given to the
 * constructor and passing that label's text to switchAppWithSelection.
 */
package com.app.bargains;

import android.content.DialogInterface;

class PaymentOptionClickListener implements DialogInterface.OnClickListener
{
    final _Payment payment;
    final CharSequence[] options;
    
    PaymentOptionClickListener(final _Payment payment, final CharSequence[] options) {
        this.payment = payment;
        this.options = options;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int n) {
        payment.switchAppWithSelection(this.options[n].toString());
    }
}
