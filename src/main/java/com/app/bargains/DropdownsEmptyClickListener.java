/*
 * Click listener for Bargains_Step2_Dropdowns whose onClick does nothing, so a click on its view
 * has no effect.
 */
package com.app.bargains;

import android.view.View;

class DropdownsEmptyClickListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns owner;

    DropdownsEmptyClickListener(Bargains_Step2_Dropdowns owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
    }
}
