package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class BookingSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final _UserInfoForBooking booking;
    BookingSpinnerSelectedListener(_UserInfoForBooking act) {
        this.booking=act;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // Position 0 leaves delivery cost unchanged; any later pick recomputes it for the picked
        // town.
        if (pos>0){
            booking.updateDeliveryCost(parent.getItemAtPosition(pos).toString());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
