package com.app.bargains;

import android.view.View;

class TravelReturnDateClickListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelReturnDateClickListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // Each press shows returnDatePicker; this listener sets no fields itself.
        travel.returnDatePicker.show();
    }
}
