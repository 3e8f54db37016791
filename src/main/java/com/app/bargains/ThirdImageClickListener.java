/*
 * Thumbnail tap handler that calls showThumbnails, then hides the third thumbnail and puts the
 * third bitmap into the main icon image, so the hide is the last visibility change.
 */
package com.app.bargains;

import android.view.View;

class ThirdImageClickListener implements android.view.View.OnClickListener
{

	final Bargains_Step6_Description description;

	ThirdImageClickListener(Bargains_Step6_Description activity)
	{
		super();
		description = activity;
	}

	public void onClick(View v)
	{
		description.showThumbnails();
		description.thumb3View.setVisibility(View.GONE);
		description.iconImage.setImageBitmap(description.bitmap3);
	}
}
