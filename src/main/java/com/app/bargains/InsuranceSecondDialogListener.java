/*
 * Shows owner.returnDatePicker on each click. Every click reopens the same picker instance.
 */
package com.app.bargains;

import android.view.View;

class InsuranceSecondDialogListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceSecondDialogListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.returnDatePicker.show();
    }
}
