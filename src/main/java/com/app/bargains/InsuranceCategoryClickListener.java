/*
 * Opens the Insurance category on click through launchCategory, with Bargains_Step2_Dropdowns, 0
 * in the icon slot, id "10275" and flag "1".
 */
package com.app.bargains;

import android.view.View;

class InsuranceCategoryClickListener implements android.view.View.OnClickListener {
    final Bargains_Step1_CategoriesMerged activity;

    InsuranceCategoryClickListener(Bargains_Step1_CategoriesMerged activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "10275", "Insurance", "1");
    }
}
