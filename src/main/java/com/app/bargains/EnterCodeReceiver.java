/*
 * Receives the broadcast activation code for _EnterActivation and puts it in the code field. It
 * then closes the waiting dialog, starts DeviceUrlFetchTask and verifies the code.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EnterCodeReceiver extends BroadcastReceiver {
    final _EnterActivation activity;

    EnterCodeReceiver(_EnterActivation activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sms = intent.getStringExtra("message");
        activity.enteredCode = sms;
        activity.logDebug("activationCode received");
        activity.activationCodeInput.setText(activity.enteredCode);
        // Any exception thrown while dismissing the dialog or starting the fetch is dropped, so
        // the verify call below still runs.
        try {
            activity.progressDialog.dismiss();
            activity.progressDialog.cancel();
            new DeviceUrlFetchTask(activity, activity).execute();
        } catch (Exception e) {
        }
        // onVerifyClicked reads the field back and trims it, so the code that is sent is the
        // trimmed text, not the raw extra.
        activity.onVerifyClicked();
    }
}
