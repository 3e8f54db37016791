package com.app.bargains;

import android.view.View;

class MainFeatureClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainFeatureClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
        main.openActivity(_Main_Feature.class);
    }
}
