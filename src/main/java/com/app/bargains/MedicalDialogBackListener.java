/*
 * Click handler for the medical screen that cancels the dialog it was given. Dialog.cancel()
 * dismisses the dialog and runs any cancel listener set on it.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class MedicalDialogBackListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;
    final Dialog dialog;

    MedicalDialogBackListener(Bargains_Step2_Dropdowns_Insurance_Medical medical, Dialog dialog) {
        this.medical = medical;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancelling, rather than dismissing, also fires the dialog's cancel listener if one is
        // set.
        dialog.cancel();
    }
}
