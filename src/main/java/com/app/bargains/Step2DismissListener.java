/*
 * Dismisses whichever dialog delivers the click, without checking which button index i was
 * pressed.
 */
package com.app.bargains;

import android.content.DialogInterface;

class Step2DismissListener implements android.content.DialogInterface.OnClickListener {
    final Bargains_Step2_Dropdowns dropdowns;

    Step2DismissListener(Bargains_Step2_Dropdowns dropdowns) {
        this.dropdowns = dropdowns;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
