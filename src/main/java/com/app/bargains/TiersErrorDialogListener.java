/*
 * Ok-button handler for the category-fetch error alert. It only cancels the dialog and does not
 * retry the request or change the screen.
 */
package com.app.bargains;

import android.content.DialogInterface;

class TiersErrorDialogListener implements DialogInterface.OnClickListener {

	final TiersCategoryTask task;
    TiersErrorDialogListener(TiersCategoryTask task) {
        this.task = task;
    }
    
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
