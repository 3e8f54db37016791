/*
 * Reacts to a pick in the third dropdown: it marks spinner 4 as active, stores the chosen id and
 * name, then calls fetchData.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class Step2CategorySelectListener implements AdapterView.OnItemSelectedListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2CategorySelectListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Position 0 is the placeholder, so ids sit one index below names. Picking position 2
        // reads spinnerThreeSaved[1] and spinnerThreeItems[2].
        if(i > 0) {
            dropdowns.activeSpinner = 4;
            dropdowns.parentId = (String)dropdowns.spinnerThreeSaved.get(i - 1);
            dropdowns.selectedName = (String)dropdowns.spinnerThreeItems.get(i);
            dropdowns.fetchData();
        }
    }

    public void onNothingSelected(AdapterView adapterview) {

    }
}
