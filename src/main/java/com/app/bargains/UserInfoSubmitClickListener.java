/*
 * Sends the verification SMS when a network is available; without one it shows the no-internet
 * string in an alert of type 1 and sends nothing.
 */
package com.app.bargains;

import android.view.View;

class UserInfoSubmitClickListener implements View.OnClickListener
{
    final _UserInfo userInfo;
    
    UserInfoSubmitClickListener(final _UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    public void onClick(final View view) {
        if (userInfo.hasNetwork()) {
            userInfo.sendVerificationSms();
        }
        else {
            userInfo.showAlert("Alert", userInfo.getResources().getString(R.string.nointernet), 1);
        }
    }
}
