/*
 * Button listener that calls cancel on the dialog it holds, which triggers that dialog's cancel
 * listener, if any, and then dismisses it.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class InsuranceDialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceDialogDismissListener(Bargains_Step2_Dropdowns_Insurance owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.cancel();
    }
}
