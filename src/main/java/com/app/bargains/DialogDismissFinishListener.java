/*
 * Dialog button handler for the products screen that cancels the dialog and then finishes the
 * products activity on every click.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class DialogDismissFinishListener implements android.view.View.OnClickListener
{

	final Bargains_Step3_Products products;
	final Dialog dialog;

	DialogDismissFinishListener(Bargains_Step3_Products activity, Dialog dialog1)
	{
		super();
		products = activity;
		dialog = dialog1;
	}

	public void onClick(View v)
	{
		dialog.cancel();
		products.finish();
	}
}
