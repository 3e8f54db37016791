package com.app.bargains;

import android.view.View;

class InsuranceTabTwoSelectListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceTabTwoSelectListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    /**
     * singleTripSelected false means the multi-trip tab is highlighted. Tapping it while already
     * highlighted changes nothing. Otherwise its style is swapped with the single-trip tab.
     */
    public void onClick(View v) {
        if (owner.singleTripSelected) {
            owner.singleTripView.setTextColor(owner.primaryDarkColor);
            owner.singleTripView.setBackgroundDrawable(owner.borderDrawable);
            owner.multiTripView.setTextColor(owner.whiteColor);
            owner.multiTripView.setBackgroundDrawable(owner.selectedBorderDrawable);
            owner.singleTripSelected = false;
        }
    }
}
