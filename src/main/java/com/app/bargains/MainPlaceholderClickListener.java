package com.app.bargains;

import android.view.View;

class MainPlaceholderClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainPlaceholderClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
    }
}
