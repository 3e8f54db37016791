/*
 * Thumbnail tap handler that calls showThumbnails, then hides the second thumbnail and puts the
 * second bitmap into the main icon image, so the hide is the last visibility change.
 */
package com.app.bargains;

import android.view.View;

class SecondImageClickListener implements android.view.View.OnClickListener
{

	final Bargains_Step6_Description description;

	SecondImageClickListener(Bargains_Step6_Description activity)
	{
		super();
		description = activity;
	}

	public void onClick(View v)
	{
		description.showThumbnails();
		description.thumb2View.setVisibility(View.GONE);
		description.iconImage.setImageBitmap(description.bitmap2);
	}
}
