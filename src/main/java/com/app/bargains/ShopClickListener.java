package com.app.bargains;

import android.util.Log;
import android.view.View;

class ShopClickListener implements android.view.View.OnClickListener
{

	final int position;
	final Class detail;
	final ShopsAdapter adapter;

	ShopClickListener(ShopsAdapter shopsAdapter, int i, Class detailClass)
	{
		super();
		adapter = shopsAdapter;
		position = i;
		detail = detailClass;
	}

	/**
	 * proximity is set before fireIntentD runs, so it already holds the tapped position during that
	 * call.
	 */
	public void onClick(View v)
	{
		adapter.shops.proximity = position;
		adapter.shops.fireIntentD(detail);
		Log.d("theproximity", new StringBuilder().append(adapter.shops.proximity).toString());
	}
}
