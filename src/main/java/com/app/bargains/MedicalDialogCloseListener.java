/*
 * Click handler for the medical screen that cancels the given dialog. Dialog.cancel() both
 * dismisses it and triggers its cancel listener if one is set.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class MedicalDialogCloseListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;
    final Dialog dialog;

    MedicalDialogCloseListener(Bargains_Step2_Dropdowns_Insurance_Medical medical, Dialog dialog) {
        this.medical = medical;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The result is the same as the back listener: the dialog closes through its cancel path.
        dialog.cancel();
    }
}
