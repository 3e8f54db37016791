/*
 * Raises the travel screen's adult count by one per click with no upper limit and rewrites its
 * field.
 */
package com.app.bargains;

import android.view.View;

class TravelAdultsIncrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelAdultsIncrementListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        travel.adultCount++;

        // The text is rebuilt from the count, so 2 becomes "Adults (3)".
        travel.edtAdultNo.setText("Adults (" + travel.adultCount + ")");
    }
}
