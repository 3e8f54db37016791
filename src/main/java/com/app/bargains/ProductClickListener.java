/*
 * Row tap handler that ProductsAdapter.getView creates for one list position, opening the
 * description activity through the products activity. With nodata clear, it copies the tapped
 * Coupon's fields into the activity's product fields and passes them on to fireIntentD.
 */
package com.app.bargains;

import android.view.View;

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
		// With nodata set, only the parent id and name are passed, none of this row's details.
		if (adapter.products.nodata)
		{
			adapter.products
					.fireIntentP(Bargains_Step6_Description.class, adapter.products.parentID, adapter.products.parentName);
		} else
		{
			// Each field is read from items at this listener's fixed position and stored on the
			// activity, and fireIntentD then reads the values back from those fields.
			adapter.products.productImage = ((Coupon) adapter.items.get(position)).getImage();
			adapter.products.productName = ((Coupon) adapter.items.get(position)).getName();
			adapter.products.productDescription = ((Coupon) adapter.items.get(position)).getDescription();
			adapter.products.productFeatures = ((Coupon) adapter.items.get(position)).getFeature();
			adapter.products.productPrice = ((Coupon) adapter.items.get(position)).getPrice();
			adapter.products.sellerCount = ((Coupon) adapter.items.get(position)).getSellerCount();
			adapter.products.businessId = ((Coupon) adapter.items.get(position)).getBusinessId();
			adapter.products.productId = ((Coupon) adapter.items.get(position)).getProductId();
			// Only the first comma-separated business id is sent, e.g. "12,40" passes "12", while
			// a value with no comma is passed whole.
			String businessIds[] = adapter.products.businessId.split(",");
			adapter.products.fireIntentD(
					Bargains_Step6_Description.class, adapter.products.productId,
					adapter.products.parentID, adapter.products.productName, adapter.products.productImage,
					businessIds[0], "image3", adapter.products.productName, adapter.products.productDescription,
					adapter.products.productFeatures, adapter.products.productPrice,
					adapter.products.sellerCount);
		}
	}
}
