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
		if (adapter.products.liveData)
		{
			adapter.products
					.openActivityWithParent(Bargains_Step6_Description.class, adapter.products.parentId, adapter.products.extraM);
		} else
		{
			// Reads from items at the captured position, not from fields getView wrote, which hold
			// the last row drawn.
			adapter.products.sellerFilter = ((Coupon) adapter.items.get(position)).getImage();
			adapter.products.priceFilter = ((Coupon) adapter.items.get(position)).getName();
			adapter.products.locationFilter = ((Coupon) adapter.items.get(position)).getDescription();
			adapter.products.searchQuery = ((Coupon) adapter.items.get(position)).getFeature();
			adapter.products.categoryFilter = ((Coupon) adapter.items.get(position)).getPrice();
			adapter.products.pendingCount = ((Coupon) adapter.items.get(position)).getSellerCount();
			adapter.products.brandFilter = ((Coupon) adapter.items.get(position)).getBusinessId();
			adapter.products.ratingFilter = ((Coupon) adapter.items.get(position)).getProductId();
			// Only the first comma part of the business id is passed, e.g. "7,9" gives "7". An id
			// with no comma is passed whole.
			String brand[] = adapter.products.brandFilter.split(",");
			adapter.products.openProductDetail(
					Bargains_Step6_Description.class, adapter.products.ratingFilter,
					adapter.products.parentId, adapter.products.priceFilter, adapter.products.sellerFilter,
					brand[0], "image3", adapter.products.priceFilter, adapter.products.locationFilter,
					adapter.products.searchQuery, adapter.products.categoryFilter,
					adapter.products.pendingCount);
		}
	}
}
