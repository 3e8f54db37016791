/*
 * Lowers the travel screen's child count by one per click and rewrites the children field.
 */
package com.app.bargains;

import android.view.View;

class TravelChildrenDecrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelChildrenDecrementListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        // The count never drops below 0: 1 becomes "Children (0)", and at 0 a press changes
        // nothing.
        if(travel.childCount > 0) {
            travel.childCount--;

            travel.edtChildren.setText("Children (" + travel.childCount + ")");
        }
    }
}
