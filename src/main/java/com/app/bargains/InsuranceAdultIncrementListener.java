package com.app.bargains;

import android.view.View;

class InsuranceAdultIncrementListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceAdultIncrementListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    /**
     * There is no upper bound. Each tap adds one to adultCount, so a count of 2 becomes the label
     * "Adults (3)".
     */
    public void onClick(View v) {
        owner.adultCount = owner.adultCount + 1;
        owner.adultNoField.setText("Adults (" + owner.adultCount + ")");
    }
}
