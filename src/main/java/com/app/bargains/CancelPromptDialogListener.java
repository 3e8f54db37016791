package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class CancelPromptDialogListener implements View.OnClickListener {
    CancelPromptDialogListener(MyLocations myLocations, Dialog alert2) {
		this.locations = myLocations;
		this.dialog = alert2;
	}

	MyLocations locations;
	Dialog dialog;
	@Override
    public void onClick(View v) {
        // cancel() fires the dialog's cancel listener, if one is set, and then dismisses the
        // dialog.
        dialog.cancel();
    }
}
