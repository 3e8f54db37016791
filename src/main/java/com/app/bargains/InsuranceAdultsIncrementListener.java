/*
 * Raises the insurance screen's adult count by one per click and rebuilds the label from it, with
 * no upper limit.
 */
package com.app.bargains;

import android.view.View;

class InsuranceAdultsIncrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance insurance;
    InsuranceAdultsIncrementListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        this.insurance = insurance;
    }

    @Override
    public void onClick(View v) {
        insurance.adultCount++;

        // The label is rebuilt from the count, so 3 becomes "Adults (4)".
        insurance.adultNoField.setText("Adults (" + insurance.adultCount + ")");
    }
}
