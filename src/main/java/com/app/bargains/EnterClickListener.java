package com.app.bargains;

import android.view.View;

class EnterClickListener implements View.OnClickListener {
    final _EnterActivation activity;

    EnterClickListener(_EnterActivation activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onVerifyClicked();
    }
}
