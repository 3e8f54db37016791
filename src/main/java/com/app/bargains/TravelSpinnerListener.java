/*
 * Item-selected callback for the travel screen's main spinner. Neither callback changes the
 * screen's fields or starts a data load.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class TravelSpinnerListener implements AdapterView.OnItemSelectedListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelSpinnerListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
