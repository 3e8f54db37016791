/*
 * Click handler for the medical screen that cancels its dialog. Dialog.cancel() closes it and
 * notifies any cancel listener registered on the dialog.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class MedicalDialogDismissListener  implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;
    final Dialog dialog;

    MedicalDialogDismissListener(Bargains_Step2_Dropdowns_Insurance_Medical medical, Dialog dialog) {
        this.medical = medical;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancellation dismisses the dialog as well, so no separate dismiss call is needed.
        dialog.cancel();
    }
}
