/*
 * Caches one shop row's icon, name and layout so that ShopsAdapter.getView can reuse them from the
 * row's tag.
 */
package com.app.bargains;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopViewHolder
{

	ImageView icon;
	TextView name;
	RelativeLayout profileLayout;
	final ShopsAdapter adapter;

	public ShopViewHolder(ShopsAdapter shopsAdapter)
	{
		super();
		adapter = shopsAdapter;
	}
}
