/*
 * Opens Networking and Servers on click through launchCategory, with Bargains_Step2_Dropdowns, 0
 * in the icon slot, id "226256" and flag "1".
 */
package com.app.bargains;

import android.view.View;

class NetworkingCategoryClickListener implements android.view.View.OnClickListener {
    final Bargains_Step1_CategoriesMerged activity;

    NetworkingCategoryClickListener(Bargains_Step1_CategoriesMerged activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "226256", "Networking and Servers", "1");
    }
}
