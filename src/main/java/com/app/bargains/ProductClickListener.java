package com.app.bargains;

import android.view.View;

/**
 * Opens the description screen for one adapter position.
 */
class ProductClickListener implements android.view.View.OnClickListener
{

	final int position;
	final ProductsAdapter adapter;

	ProductClickListener(ProductsAdapter productsAdapter, int i)
	{
		super();
		adapter = productsAdapter;
		position = i;
	}

	public void onClick(View v)
	{
		// With liveData set, only the parent id and extraM are passed, none of this row's details.
		if (adapter.products.nodata)
		{
			adapter.products
					.fireIntentP(Bargains_Step6_Description.class, adapter.products.parentID, adapter.products.parentName);
		} else
		{
			// Reads from items at the captured position, not from fields getView wrote, which hold
			// the last row drawn.
			adapter.products.filter_seller = ((Coupon) adapter.items.get(position)).getImage();
			adapter.products.filter_price = ((Coupon) adapter.items.get(position)).getName();
			adapter.products.filter_location = ((Coupon) adapter.items.get(position)).getDescription();
			adapter.products.filter_name = ((Coupon) adapter.items.get(position)).getFeature();
			adapter.products.filter_category = ((Coupon) adapter.items.get(position)).getPrice();
			adapter.products.toload = ((Coupon) adapter.items.get(position)).getSellerCount();
			adapter.products.filter_brand = ((Coupon) adapter.items.get(position)).getBusinessId();
			adapter.products.filter_reviews = ((Coupon) adapter.items.get(position)).getProductId();
			// Only the first comma part of the business id is passed, e.g. "7,9" gives "7". An id
			// with no comma is passed whole.
			String brand[] = adapter.products.filter_brand.split(",");
			adapter.products.fireIntentD(
					Bargains_Step6_Description.class, adapter.products.filter_reviews,
					adapter.products.parentID, adapter.products.filter_price, adapter.products.filter_seller,
					brand[0], "image3", adapter.products.filter_price, adapter.products.filter_location,
					adapter.products.filter_name, adapter.products.filter_category,
					adapter.products.toload);
		}
	}
}
