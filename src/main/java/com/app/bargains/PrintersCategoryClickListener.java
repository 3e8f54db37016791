/*
 * Opens the Printers category on click through launchCategory, with Bargains_Step2_Dropdowns, 0 in
 * the icon slot, id "224147" and flag "1".
 */
package com.app.bargains;

import android.view.View;

class PrintersCategoryClickListener implements android.view.View.OnClickListener {
    final Bargains_Step1_CategoriesMerged activity;

    PrintersCategoryClickListener(Bargains_Step1_CategoriesMerged activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "224147", "Printers", "1");
    }
}
