/*
 * Selection listener for an insurance spinner whose callbacks are empty, so choosing or clearing
 * an item has no side effect here.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class InsuranceEmptySelectListener implements AdapterView.OnItemSelectedListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceEmptySelectListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
