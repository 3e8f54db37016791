/*
 * Dialog button handler that always cancels the dialog and finishes the products activity only
 * when it was built with option 2; any other option just closes the dialog.
 */
package com.app.bargains;

import android.app.Dialog;
import android.view.View;

class DialogFinishListener implements android.view.View.OnClickListener
{

	final Bargains_Step3_Products products;
	final int option;
	final Dialog dialog;

	DialogFinishListener(Bargains_Step3_Products activity, Dialog dialog1, int i)
	{
		super();
		products = activity;
		dialog = dialog1;
		option = i;
	}

	public void onClick(View v)
	{
		dialog.cancel();
		if (option == 2) products.finish();
	}
}
