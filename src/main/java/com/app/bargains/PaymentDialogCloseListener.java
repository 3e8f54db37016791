/*
 * On click, cancels the dialog supplied at construction, so any cancel listener on that dialog
 * runs as well.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class PaymentDialogCloseListener implements View.OnClickListener
{
    final _Payment payment;
    final Dialog dialog;
    
    PaymentDialogCloseListener(final _Payment payment, final Dialog dialog) {
        this.payment = payment;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.cancel();
    }
}
