/*
 * Button listener for CategoryFetchTask's error alert. Pressing OK cancels, and so closes, that
 * alert.
 */
package com.app.bargains;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    final CategoryFetchTask task;

    AlertDismissListener(CategoryFetchTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
