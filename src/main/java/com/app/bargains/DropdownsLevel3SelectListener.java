/*
 * When an item of the second dropdown is picked, makes level 3 active and calls fetchData to load
 * that item's subcategories.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class DropdownsLevel3SelectListener implements AdapterView.OnItemSelectedListener {
    final Bargains_Step2_Dropdowns owner;

    DropdownsLevel3SelectListener(Bargains_Step2_Dropdowns owner) {
        this.owner = owner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored. For others, the id comes from spinnerTwoSaved at position - 1 and
        // the name from spinnerTwoItems at position, so position 2 uses indexes 1 and 2.
        if (position > 0) {
            owner.activeSpinner = 3;
            owner.parentId = (String) owner.spinnerTwoSaved.get(position - 1);
            owner.selectedName = (String) owner.spinnerTwoItems.get(position);
            owner.fetchData();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
