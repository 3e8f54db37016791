package com.app.bargains;

import android.view.View;

class TravelAdultsDecrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelAdultsDecrementListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // This listener never takes adultsCount below 1; a press at 1 does nothing.
        if(travel.adultsCount > 1) {
            travel.adultsCount--;

            travel.adultsInput.setText("Adults (" + travel.adultsCount + ")");
        }
    }
}
