package com.app.bargains;

import android.view.View;

class TravelRoomsDecrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelRoomsDecrementListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // This listener never takes roomCount below 1; a press at 1 leaves the label unchanged.
        if(travel.roomCount > 1) {
            travel.roomCount--;

            travel.edtRoomNo.setText("Rooms (" + travel.roomCount + ")");
        }
    }
}
