/*
 * Submit button handler that runs the activation screen's code check; ActivationCodeReceiver calls
 * the same method for codes that arrive by broadcast.
 */
package com.app.bargains;

import android.view.View;

class ActivationSubmitListener implements View.OnClickListener {

	final _AppActivation activation;

	ActivationSubmitListener(_AppActivation activation) {
		this.activation = activation;
	}

	@Override
	public void onClick(View v) {
		activation.checkActivationCode();
		
	}

}
