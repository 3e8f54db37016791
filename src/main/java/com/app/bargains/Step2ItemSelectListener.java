/*
 * Records a pick in the fifth dropdown: it stores the id and name and raises pendingFlag instead
 * of fetching anything.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class Step2ItemSelectListener implements AdapterView.OnItemSelectedListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2ItemSelectListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // Position 0 is the placeholder, so position i maps to spinnerFiveSaved[i - 1] for the id
        // and spinnerFiveItems[i] for the name.
        if(i > 0) {
            dropdowns.parentId = (String)dropdowns.spinnerFiveSaved.get(i - 1);
            dropdowns.selectedName = (String)dropdowns.spinnerFiveItems.get(i);
            dropdowns.pendingFlag = true;
        }
    }

    public void onNothingSelected(AdapterView adapterview) {

    }
}
