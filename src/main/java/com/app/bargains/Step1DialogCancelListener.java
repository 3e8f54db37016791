/*
 * Closes a Step 1 dialog on click by cancelling it, which also runs any cancel listener set on
 * that dialog before it is dismissed.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class Step1DialogCancelListener implements android.view.View.OnClickListener {
    final Dialog dialog;
    final Bargains_Step1_CategoriesMerged activity;

    Step1DialogCancelListener(Bargains_Step1_CategoriesMerged activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
