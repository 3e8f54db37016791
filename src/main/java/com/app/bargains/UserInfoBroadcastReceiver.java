/*
 * Reacts to a broadcast saying a mobile number was verified for the user-info screen: it closes
 * the progress dialog if shown, refreshes the verification view and, when a network is available,
 * starts a UserInfoUrlTask. Only a broadcast naming "_UserInfo" with method "mobilenumber" and
 * message "verified" has this effect.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserInfoBroadcastReceiver extends BroadcastReceiver
{
    final _UserInfo userInfo;
    
    UserInfoBroadcastReceiver(final _UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        final String returnActivity = intent.getStringExtra("activity");
        final String method = intent.getStringExtra("method");
        final String message = intent.getStringExtra("message");
        if (returnActivity.equals("_UserInfo") && method.equals("mobilenumber")) {
            try {
                if (message.equals("verified")) {
                    if (userInfo.progressDialog.isShowing()) {
                        userInfo.progressDialog.dismiss();
                    }
                    userInfo.refreshVerificationView();
                    if (userInfo.hasNetwork()) {
                        // The screen is passed both as owner and as Context, and the single empty
                        // string is what the task receives as its params.
                        new UserInfoUrlTask(userInfo, userInfo).execute(new String[] { "" });
                    }
                }
            }
            catch (Exception ex) {}
        }
    }
}
