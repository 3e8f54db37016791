/*
 * Closes the alert on a button press by cancelling it; CouponFetchTask uses it for its error
 * alert's Ok button.
 */
package com.app.bargains;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final CouponFetchTask task;
	
	DialogCancelListener(CouponFetchTask task){
		this.task = task;
	}	
	
	public void onClick(DialogInterface dialog, int id){
		dialog.cancel();
	}
}
