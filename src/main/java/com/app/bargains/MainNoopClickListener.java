package com.app.bargains;

import android.view.View;

class MainNoopClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainNoopClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
    }
}
