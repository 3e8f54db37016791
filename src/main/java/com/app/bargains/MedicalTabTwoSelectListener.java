/*
 * Selects the second tab on the medical screen. It swaps the selected and unselected colours and
 * backgrounds between the two tab labels, and the shared tabOneSelected flag tracks which tab is
 * active.
 */
package com.app.bargains;

import android.view.View;

class MedicalTabTwoSelectListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;

    MedicalTabTwoSelectListener(Bargains_Step2_Dropdowns_Insurance_Medical medical) {
        this.medical = medical;
    }

    @Override
    public void onClick(View v) {
        // This guard only acts when tab one is active; a repeat click on tab two changes nothing.
        if(medical.tabOneSelected){
            medical.tabOneText.setTextColor(medical.unselectedTextColor);
            medical.tabOneText.setBackgroundDrawable(medical.unselectedBackground);
            medical.tabTwoText.setTextColor(medical.selectedTextColor);
            medical.tabTwoText.setBackgroundDrawable(medical.selectedBackground);

            // Clearing the flag lets the first tab's listener switch back later.
            medical.tabOneSelected = false;
        }

    }
}
