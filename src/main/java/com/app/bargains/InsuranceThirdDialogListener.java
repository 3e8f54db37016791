/*
 * Shows owner.birthDatePicker on each click. Every click reopens the same picker instance.
 */
package com.app.bargains;

import android.view.View;

class InsuranceThirdDialogListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceThirdDialogListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.birthDatePicker.show();
    }
}
