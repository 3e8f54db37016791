/*
 * Routes every click, whichever view was tapped, to the categories activity, which opens the
 * dropdown step with one fixed set of category values.
 */
package com.app.bargains;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final Bargains_Step1_CategoriesMerged categoriesActivity;

    CategoryClickListener(Bargains_Step1_CategoriesMerged categoriesActivity){
        this.categoriesActivity = categoriesActivity;
    }

    @Override
    public void onClick(View view) {
        categoriesActivity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "224906", "Software", "1");
    }
}
