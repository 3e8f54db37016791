package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class EnterDialogCancelListener implements View.OnClickListener {
    final _EnterActivation activity;
    final Dialog dialog;

    EnterDialogCancelListener(_EnterActivation activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
