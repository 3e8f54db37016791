/*
 * Opens the Beauty category on click: calls launchCategory with Bargains_Step2_Dropdowns, the
 * ic_beauty icon, category id "74", its title and flag "0".
 */
package com.app.bargains;

import android.view.View;

class BeautyCategoryClickListener implements android.view.View.OnClickListener {
    final Bargains_Step1_CategoriesMerged activity;

    BeautyCategoryClickListener(Bargains_Step1_CategoriesMerged activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.launchCategory(Bargains_Step2_Dropdowns.class, R.drawable.ic_beauty, "74", "Beauty", "0");
    }
}
