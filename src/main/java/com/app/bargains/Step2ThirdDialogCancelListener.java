/*
 * Closes the third Step 2 dialog on click by cancelling it, which runs any registered cancel
 * listener and then dismisses it.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class Step2ThirdDialogCancelListener implements android.view.View.OnClickListener {
    final Bargains_Step2_Dropdowns dropdowns;
    final Dialog dialog;

    Step2ThirdDialogCancelListener(Bargains_Step2_Dropdowns dropdowns, Dialog dialog) {
        this.dropdowns = dropdowns;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
