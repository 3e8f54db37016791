/*
 * Closes the prompt dialog given at construction by cancelling it on a tap, so any cancel listener
 * on it runs.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class CancelPromptDialogListener implements View.OnClickListener {
    CancelPromptDialogListener(MyLocations myLocations, Dialog alert) {
		this.locations = myLocations;
		this.dialog = alert;
	}

	MyLocations locations;
	Dialog dialog;
	@Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
