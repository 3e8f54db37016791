package com.app.bargains;

import android.view.View;

class TravelThirdDialogListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelThirdDialogListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // Each press shows dp2; this listener sets no fields itself.
        travel.dp2.show();
    }
}
