package com.app.bargains;

import android.view.View;

class TravelFirstDialogListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelFirstDialogListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // Each press shows dp3; this listener sets no fields itself.
        travel.dp3.show();
    }
}
