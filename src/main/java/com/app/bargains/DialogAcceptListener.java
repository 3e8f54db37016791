package com.app.bargains;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog. Option 2 also sets nodata, which makes product taps open the description
 * directly.
 */
class DialogAcceptListener implements android.view.View.OnClickListener
{

	final int option;
	final Bargains_Step3_Products products;
	final Dialog dialog;

	DialogAcceptListener(Bargains_Step3_Products activity, Dialog dialog1, int i)
	{
		super();
		products = activity;
		dialog = dialog1;
		option = i;
	}

	public void onClick(View v)
	{
		dialog.cancel();
		if (option == 2) products.nodata = true;
	}
}
