/*
 * Checks the payment form on click, then either starts the payment service or searches for a
 * payment SMS; a failed check shows the screen's error message instead.
 */
package com.app.bargains;

import android.view.View;

class PaymentConfirmClickListener implements View.OnClickListener
{
    final _Payment payment;
    
    PaymentConfirmClickListener(final _Payment payment) {
        this.payment = payment;
    }
    
    public void onClick(final View view) {
        if (payment.validateInput()) {
            // Codes shorter than 10 characters go straight to the service; a code of 10 or more
            // characters triggers findPaymentSms("MPESA").
            if(payment.enteredCode.length()<10){
                payment.startPaymentService();
            }else{
                payment.findPaymentSms("MPESA");
            }
        }
        else {
            payment.showAlert("Alert", payment.errorMessage, 1);
        }
    }
}
