package com.app.bargains;

import android.view.View;

class MainContactsClickListener implements android.view.View.OnClickListener {
    final _Main main;

    MainContactsClickListener(_Main main) {
        this.main = main;
    }

    public void onClick(View v) {
        main.openActivity(_Main_SendContacts.class);
    }
}
