/*
 * Opens Travel on click through launchCategory, using Bargains_Step2_Dropdowns_Travel, 0 in the
 * icon slot, id "9925" and flag "0".
 */
package com.app.bargains;

import android.view.View;

class TravelCategoryClickListener implements android.view.View.OnClickListener {
    final Bargains_Step1_CategoriesMerged activity;

    TravelCategoryClickListener(Bargains_Step1_CategoriesMerged activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.launchCategory(Bargains_Step2_Dropdowns_Travel.class, 0, "9925", "Travel", "0");
    }
}
