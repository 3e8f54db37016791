/*
 * Selects the first of two tabs on the medical screen. It shares the tabOneSelected flag with the
 * second tab's listener to keep the two tabs styled as opposites.
 */
package com.app.bargains;

import android.view.View;

class MedicalTabOneSelectListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;

    MedicalTabOneSelectListener(Bargains_Step2_Dropdowns_Insurance_Medical medical) {
        this.medical = medical;
    }

    @Override
    public void onClick(View v) {
        // Clicking an already selected tab does nothing, so the drawables are not reapplied.
        if(!medical.tabOneSelected) {
            medical.tabOneText.setTextColor(medical.selectedTextColor);
            medical.tabOneText.setBackgroundDrawable(medical.selectedBackground);
            medical.tabTwoText.setTextColor(medical.unselectedTextColor);
            medical.tabTwoText.setBackgroundDrawable(medical.unselectedBackground);

            // The flag is set after styling, so the second tab's listener sees tab one as active.
            medical.tabOneSelected = true;
        }
    }
}
