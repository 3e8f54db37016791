/*
 * Opens the payment screen only after validateInput passes; otherwise shows the alert title and
 * message the user-info screen prepared, as an alert of type 1.
 */
package com.app.bargains;

import android.view.View;

class UserInfoPaymentClickListener implements View.OnClickListener
{
    final _UserInfo userInfo;
    
    UserInfoPaymentClickListener(final _UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    public void onClick(final View view) {
        if (userInfo.validateInput()) {
            userInfo.launchBBDMainActivity(_Payment.class);
        }
        else {
            userInfo.showAlert(userInfo.alertTitle, userInfo.alertMessage, 1);
        }
    }
}
