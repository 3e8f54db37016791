/*
 * Ok-button handler for the travel category error alert. It only cancels the dialog and does not
 * retry or change any state.
 */
package com.app.bargains;

import android.content.DialogInterface;

class TravelErrorDialogListener implements DialogInterface.OnClickListener {

	final TravelCategoryTask task;
    TravelErrorDialogListener(TravelCategoryTask task) {
        this.task = task;
    }
    
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
