package com.app.bargains;

import android.view.View;

class TravelAdultsDecrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelAdultsDecrementListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // This listener never takes adultCount below 1; a press at 1 does nothing.
        if(travel.adultCount > 1) {
            travel.adultCount--;

            travel.edtAdultNo.setText("Adults (" + travel.adultCount + ")");
        }
    }
}
