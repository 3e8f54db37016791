package com.app.bargains;

import android.view.View;

class MedicalShowDialogListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;

    MedicalShowDialogListener(Bargains_Step2_Dropdowns_Insurance_Medical medical) {
        this.medical = medical;
    }

    @Override
    public void onClick(View v) {
        // Shows the current birthDatePicker; this listener does not create or rebuild it.
        medical.birthDatePicker.show();
    }
}
