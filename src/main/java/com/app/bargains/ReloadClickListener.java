package com.app.bargains;

import android.view.View;

/**
 * Reload button: sets the activity's pagesThisBatch back to 0 and refreshes progress.
 */
class ReloadClickListener implements android.view.View.OnClickListener
{

	final Bargains_Step3_Products products;

	ReloadClickListener(Bargains_Step3_Products activity)
	{
		super();
		products = activity;
	}

	public void onClick(View v)
	{
		products.pagesThisBatch = 0;
		products.updateProgress();
	}
}
