/*
 * Reacts to a pick in the fourth dropdown: it marks spinner 5 as active, stores the chosen id and
 * name, then calls fetchData.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class Step2SubcategorySelectListener implements AdapterView.OnItemSelectedListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2SubcategorySelectListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Position 0 is the placeholder, so picking position 3 reads the id at spinnerFourSaved[2]
        // and the name at spinnerFourItems[3].
        if(i > 0) {
            dropdowns.activeSpinner = 5;
            dropdowns.parentId = (String)dropdowns.spinnerFourSaved.get(i - 1);
            dropdowns.selectedName = (String)dropdowns.spinnerFourItems.get(i);
            dropdowns.fetchData();
        }
    }

    public void onNothingSelected(AdapterView adapterview) {

    }
}
