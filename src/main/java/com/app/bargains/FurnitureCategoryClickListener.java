/*
 * Opens the Furniture category on click: calls launchCategory with Bargains_Step2_Dropdowns, the
 * ic_furniture icon, id "2157", its title and flag "0".
 */
package com.app.bargains;

import android.view.View;

class FurnitureCategoryClickListener implements android.view.View.OnClickListener {
    final Bargains_Step1_CategoriesMerged activity;

    FurnitureCategoryClickListener(Bargains_Step1_CategoriesMerged activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.launchCategory(Bargains_Step2_Dropdowns.class, R.drawable.ic_furniture, "2157", "Furniture", "0");
    }
}
