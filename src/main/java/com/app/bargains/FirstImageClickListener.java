/*
 * Thumbnail tap handler that calls showThumbnails, then hides the first thumbnail and puts the
 * first bitmap into the main icon image, so the hide is the last visibility change.
 */
package com.app.bargains;

import android.view.View;

class FirstImageClickListener implements android.view.View.OnClickListener
{

	final Bargains_Step6_Description description;

	FirstImageClickListener(Bargains_Step6_Description activity)
	{
		super();
		description = activity;
	}

	public void onClick(View v)
	{
		description.showThumbnails();
		description.thumb1View.setVisibility(View.GONE);
		description.iconImage.setImageBitmap(description.bitmap1);
	}
}
