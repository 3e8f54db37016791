/*
 * Raises the travel screen's child count by one per click, without a cap, and updates its field.
 */
package com.app.bargains;

import android.view.View;

class TravelChildrenIncrementListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Travel travel;

    TravelChildrenIncrementListener(Bargains_Step2_Dropdowns_Travel travel) {
        this.travel = travel;
    }

    @Override
    public void onClick(View v) {
        travel.childCount++;

        // For example, a count of 2 shows "Children (3)".
        travel.edtChildren.setText("Children (" + travel.childCount + ")");
    }
}
