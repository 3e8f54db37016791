/*
 * On click, opens the area picker on the Step 2 screen through showAreaPicker.
 */
package com.app.bargains;

import android.view.View;

class Step2ClickListener implements android.view.View.OnClickListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2ClickListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public void onClick(View view) {
        dropdowns.showAreaPicker();
    }
}
