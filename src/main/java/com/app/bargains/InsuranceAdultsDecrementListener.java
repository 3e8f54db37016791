package com.app.bargains;

import android.view.View;

class InsuranceAdultsDecrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance insurance;

    InsuranceAdultsDecrementListener(Bargains_Step2_Dropdowns_Insurance insurance) {
        this.insurance = insurance;
    }

    @Override
    public void onClick(View v) {
        // Stops at 1, so the Adults label never shows fewer than one; a press at 1 changes
        // nothing.
        if(insurance.childCount > 1) {
            insurance.childCount--;

            insurance.adultNoField.setText("Adults (" + insurance.childCount + ")");
        }
    }
}
