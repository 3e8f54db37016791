/*
 * Raises the insurance screen's child count by one per click with no upper limit and refreshes the
 * label.
 */
package com.app.bargains;

import android.view.View;

class InsuranceChildrenIncrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance insurance;

    InsuranceChildrenIncrementListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        this.insurance = insurance;
    }

    @Override
    public void onClick(View v) {
        insurance.childCount++;

        // For example, 0 becomes "Children (1)".
        insurance.childNoField.setText("Children (" + insurance.childCount + ")");
    }
}
