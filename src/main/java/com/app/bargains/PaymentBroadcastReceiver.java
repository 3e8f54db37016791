/*
 * Listens for broadcasts aimed at the payment screen; one naming "_Payment" with method
 * "MPESACODE" puts its message into the confirmation-code field and relabels the OK button
 * "PROCEED".
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaymentBroadcastReceiver extends BroadcastReceiver
{
    final _Payment payment;
    
    PaymentBroadcastReceiver(final _Payment payment) {
        this.payment = payment;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        final String stringExtra = intent.getStringExtra("activity");
        final String stringExtra2 = intent.getStringExtra("method");
        // enteredCode is overwritten on every broadcast, before the activity and method extras are
        // checked.
        payment.enteredCode = intent.getStringExtra("message");
        if (stringExtra.equals("_Payment") && stringExtra2.equals("MPESACODE")) {
            payment.log("mpesacode_paymentactivity:");
            payment.okButton.setText("PROCEED");
            payment.confirmationCodeEdit.setText((CharSequence)payment.enteredCode);
        }
    }
}
