package com.app.bargains;

import android.view.View;

class TravelSecondDialogListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelSecondDialogListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // Each press shows dp1; this listener sets no fields itself.
        travel.dp1.show();
    }
}
