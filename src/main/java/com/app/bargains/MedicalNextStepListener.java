/*
 * Moves from the medical screen to Bargains_Step3_Products when a network is available, and shows
 * an alert otherwise.
 */
package com.app.bargains;

import android.view.View;

class MedicalNextStepListener implements View.OnClickListener{

    final Bargains_Step2_Dropdowns_Insurance_Medical medical;

    MedicalNextStepListener(Bargains_Step2_Dropdowns_Insurance_Medical medical) {
        this.medical = medical;
    }

    @Override
    public void onClick(View v) {
        if(medical.isNetworkConnected()){

            // The next screen gets the parent id and name held on the medical screen.
            medical.launchActivityWithParent(Bargains_Step3_Products.class, medical.nextParentId, medical.nextParentName);
            // finish() removes this screen, so going back does not return to it.
            medical.finish();

        }else{
            medical.showAlertDialog("Alert","Please check your Internet connection and try again",1);
        }
    }
}
