/*
 * On click, cancels the held dialog first, then calls the activity's sendKachumbariSms, and only
 * after that launches _EnterActivation with id "73", title "Kachumbari" and an empty flag.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class KachumbariActivationClickListener implements android.view.View.OnClickListener {
    final Dialog dialog;
    final Bargains_Step1_CategoriesMerged activity;

    KachumbariActivationClickListener(Bargains_Step1_CategoriesMerged activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
        activity.sendKachumbariSms();
        activity.launchCategory(_EnterActivation.class, 0, "73", "Kachumbari", "");
    }
}
