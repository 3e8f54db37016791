/*
 * Caches the child views of one inflated product row so that ProductsAdapter.getView can reuse
 * them through the row's tag instead of looking each one up again.
 */
package com.app.bargains;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProductViewHolder
{

	ImageView bestPriceBadge;
	ImageView icon;
	ImageView logo;
	RelativeLayout holder;
	TextView title;
	TextView price;
	TextView sellers;
	TextView subtitle;
	final ProductsAdapter adapter;

	public ProductViewHolder(ProductsAdapter productsAdapter)
	{
		super();
		adapter = productsAdapter;
	}
}
