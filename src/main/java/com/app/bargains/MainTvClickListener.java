package com.app.bargains;

import android.view.View;

class MainTvClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainTvClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
        main.openCategory(com.app.bargains.Bargains_Step2_Dropdowns.class, 0,
                "57", "TV & Home Theatre Systems", "1");
    }
}
