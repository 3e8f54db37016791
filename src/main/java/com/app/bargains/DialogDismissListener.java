/*
 * Click handler for a dialog button that cancels the dialog. When it is built with which equal to
 * 2, it also finishes the coupons screen.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final Bargains_Step0_MyCoupons coupons;
	final Dialog dialog;
	final int which;

	DialogDismissListener(final Bargains_Step0_MyCoupons coupons, Dialog dialog,
			final int which) {
		this.coupons = coupons;
		this.dialog = dialog;
		this.which = which;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();

		if (which == 2) {
			coupons.finish();
		}

	}

}
