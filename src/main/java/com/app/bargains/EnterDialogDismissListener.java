package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class EnterDialogDismissListener implements View.OnClickListener {
    final _EnterActivation activity;
    final Dialog dialog;

    EnterDialogDismissListener(_EnterActivation activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
