/*
 * Shows the payment screen's mpesaInfoView only while the spinner's selected item contains "MPESA"
 * and hides it otherwise.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class PaymentSpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    final _Payment payment;
    
    PaymentSpinnerSelectionListener(final _Payment payment) {
        this.payment = payment;
    }
    
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Reads the spinner's current selection rather than the position argument and matches by
        // substring, so any label containing "MPESA" counts.
        if (payment.paymentMethodSpinner.getSelectedItem().toString().contains("MPESA")) {
            payment.mpesaInfoView.setVisibility(View.VISIBLE);
        }else{
            payment.mpesaInfoView.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * When nothing is selected the panel keeps its last visibility.
     */
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
