/*
 * Click handler for a list dialog: the tapped index picks an entry from the stored choices, and
 * that entry's text is passed to the description activity's callNumber.
 */
package com.app.bargains;

import android.content.DialogInterface;

class ChoiceClickListener
		implements android.content.DialogInterface.OnClickListener
{

	final CharSequence choices[];
	final Bargains_Step6_Description description;

	ChoiceClickListener(Bargains_Step6_Description activity, CharSequence items[])
	{
		super();
		description = activity;
		choices = items;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		description.callNumber(choices[which].toString());
	}
}
