/*
 * Dialog button handler that cancels the dialog it is attached to; the fetch task it is built with
 * is only stored.
 */
package com.app.bargains;

import android.content.DialogInterface;

class AlertOkListener
		implements android.content.DialogInterface.OnClickListener
{

	final ProductsFetchTask task;

	AlertOkListener(ProductsFetchTask fetchTask)
	{
		super();
		task = fetchTask;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
