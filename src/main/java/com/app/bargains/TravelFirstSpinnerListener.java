package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class TravelFirstSpinnerListener implements AdapterView.OnItemSelectedListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelFirstSpinnerListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 never loads. The cache is offset by one, so position 3 reads spn1Data
        // index 2 before getData() runs.
        if(position > 0){
            travel.selectedSpinner = 2;
            travel.currentId = (String) travel.spn1Data.get(position - 1);
            travel.getData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
