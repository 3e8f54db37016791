package com.app.bargains;

import android.view.View;

class InsuranceTabOneSelectListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceTabOneSelectListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    /**
     * singleTripSelected true means the single-trip tab is highlighted. Tapping it while already
     * highlighted changes nothing. Otherwise its style is swapped with the multi-trip tab.
     */
    public void onClick(View v) {
        if (!owner.singleTripSelected) {
            owner.singleTripView.setTextColor(owner.whiteColor);
            owner.singleTripView.setBackgroundDrawable(owner.selectedBorderDrawable);
            owner.multiTripView.setTextColor(owner.primaryDarkColor);
            owner.multiTripView.setBackgroundDrawable(owner.borderDrawable);
            owner.singleTripSelected = true;
        }
    }
}
