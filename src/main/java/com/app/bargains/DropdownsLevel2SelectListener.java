/*
 * When an item of the first dropdown is picked, makes level 2 active and calls fetchData to load
 * that item's subcategories.
 */
package com.app.bargains;

import android.view.View;
import android.widget.AdapterView;

class DropdownsLevel2SelectListener implements AdapterView.OnItemSelectedListener {
    final Bargains_Step2_Dropdowns owner;

    DropdownsLevel2SelectListener(Bargains_Step2_Dropdowns owner) {
        this.owner = owner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored. For others, the id is read at position - 1 and the name at
        // position, so position 3 takes id index 2 and name index 3.
        if (position > 0) {
            owner.activeSpinner = 2;
            owner.parentId = (String) owner.spinnerOneSaved.get(position - 1);
            owner.selectedName = (String) owner.spinnerOneItems.get(position);
            owner.fetchData();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
