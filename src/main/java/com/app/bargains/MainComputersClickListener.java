package com.app.bargains;

import android.view.View;

class MainComputersClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainComputersClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
        main.openCategory(com.app.bargains.Bargains_Step2_Dropdowns.class, 0,
                "3", "Computers", "1");
    }
}
