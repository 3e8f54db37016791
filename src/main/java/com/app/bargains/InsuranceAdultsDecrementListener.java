/*
 * Lowers the insurance screen's adult count by one per click and rewrites the adult label from the
 * new count.
 */
package com.app.bargains;

import android.view.View;

class InsuranceAdultsDecrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance insurance;

    InsuranceAdultsDecrementListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        this.insurance = insurance;
    }

    @Override
    public void onClick(View v) {
        // The count stays at 1 or more: a press at 2 gives 1 and shows "Adults (1)", while a press
        // at 1 does nothing.
        if(insurance.adultCount > 1) {
            insurance.adultCount--;

            insurance.adultNoField.setText("Adults (" + insurance.adultCount + ")");
        }
    }
}
