/*
 * Holds the medical screen for a second spinner's selection callbacks. Neither callback changes
 * any screen state when the selection changes.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class MedicalSecondarySpinnerListener implements AdapterView.OnItemSelectedListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;

    MedicalSecondarySpinnerListener(Bargains_Step2_Dropdowns_Insurance_Medical medical) {
        this.medical = medical;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
