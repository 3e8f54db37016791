/*
 * On click, asks the Step 1 activity to show its info dialog with a warning title, an age
 * statement and a charge notice.
 */
package com.app.bargains;

import android.view.View;

class AdultWarningClickListener implements android.view.View.OnClickListener {
    final Bargains_Step1_CategoriesMerged activity;

    AdultWarningClickListener(Bargains_Step1_CategoriesMerged activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showInfoDialog("Warning!", "By pressing OK you agree that you are 18 years or above", "You will be charged KES 10/- in order to access this category");
    }
}
