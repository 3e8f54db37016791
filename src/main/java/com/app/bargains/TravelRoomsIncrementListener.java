/*
 * Raises the travel screen's room count by one per click, with no upper bound, and rewrites the
 * rooms field.
 */
package com.app.bargains;

import android.view.View;

class TravelRoomsIncrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelRoomsIncrementListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        travel.roomCount++;

        // A count of 1 becomes "Rooms (2)".
        travel.edtRoomNo.setText("Rooms (" + travel.roomCount + ")");
    }
}
