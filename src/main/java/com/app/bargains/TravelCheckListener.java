package com.app.bargains;

import android.view.View;

/**
 * Calls validateEdittexts() on each press and assigns no fields itself.
 */
class TravelCheckListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelCheckListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        if (travel.validateEdittexts()) {
        }
    }
}
