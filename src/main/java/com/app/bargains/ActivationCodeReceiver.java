/*
 * Receives a broadcast carrying an activation code in its "message" extra and shows it in the
 * activation screen's input. It then runs the same check as the submit button and finishes that
 * screen.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivationCodeReceiver extends BroadcastReceiver {

	final _AppActivation activation;

	ActivationCodeReceiver(_AppActivation activation) {
		this.activation = activation;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activation.enteredCode = intent.getStringExtra("message");
		activation.logDebug("activationCode received");
		activation.activationCodeInput.setText(activation.enteredCode);
		activation.checkActivationCode();
		activation.finish();
	}
}
