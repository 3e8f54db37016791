package com.app.bargains;

import android.view.View;

class MainCategoriesClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainCategoriesClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
        main.openActivity(Bargains_Step1_CategoriesMerged.class);
    }
}
