/*
 * Cancels the given dialog and then finishes the coupons activity, so dismissing the dialog also
 * leaves that screen.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

// Cancel the Dialog and close the screen
class CouponsCancelListener implements View.OnClickListener {
	final Bargains_Step0_MyCoupons coupons;
	final Dialog dialog;
	CouponsCancelListener(Bargains_Step0_MyCoupons coupons, Dialog dialog) {
		this.coupons = coupons;
		this.dialog = dialog;
	}
	public void onClick(View v) {
		dialog.cancel();
		coupons.finish();
	}
}
