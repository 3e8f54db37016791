package com.app.bargains;

import android.view.View;

class MainPhonesClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainPhonesClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
        main.openCategory(com.app.bargains.Bargains_Step2_Dropdowns.class, 0,
                "55", "Mobile Phones", "1");
    }
}
