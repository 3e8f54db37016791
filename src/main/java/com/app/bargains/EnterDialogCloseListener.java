package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class EnterDialogCloseListener implements View.OnClickListener {
    final _EnterActivation activity;
    final Dialog dialog;

    EnterDialogCloseListener(_EnterActivation activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
