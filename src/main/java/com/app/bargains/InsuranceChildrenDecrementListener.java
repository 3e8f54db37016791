/*
 * Lowers the insurance screen's child count by one per click and refreshes the children label.
 */
package com.app.bargains;

import android.view.View;

class InsuranceChildrenDecrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance insurance;

    InsuranceChildrenDecrementListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        this.insurance = insurance;
    }

    @Override
    public void onClick(View v) {
        // Zero is the floor: a count of 1 becomes "Children (0)", and a press at 0 does nothing.
        if(insurance.childCount > 0) {
            insurance.childCount--;

            insurance.childNoField.setText("Children (" + insurance.childCount + ")");
        }
    }
}
