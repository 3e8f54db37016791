/*
 * When online, opens Bargains_Step3_Products for owner.currentId with the breadcrumb prefix, then
 * finishes this screen so that Back skips it. When offline, it shows an alert instead.
 */
package com.app.bargains;

import android.view.View;

class InsuranceContinueListener implements View.OnClickListener {
    final Bargains_Step2_Dropdowns_Insurance owner;

    InsuranceContinueListener(Bargains_Step2_Dropdowns_Insurance owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        if (owner.isNetworkConnected()) {
            owner.launchActivityWithParent(Bargains_Step3_Products.class, owner.currentId, owner.breadcrumbPrefix);
            owner.finish();
            return;
        }
        owner.showAlertDialog("Alert", "Please check your Internet connection and try again", 1);
    }
}
