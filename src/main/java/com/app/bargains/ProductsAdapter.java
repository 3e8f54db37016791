/*
 * List adapter for the products screen that turns each Coupon in items into a row with title,
 * description, seller count, price, image and logo. getView reuses rows through ProductViewHolder
 * tags and writes the current row's values into the products activity's product fields as it goes.
 * It also installs a ProductClickListener for the row's position. The row count and almost all row
 * content come from items; displayed is a separate list that only supplies the tag objects.
 */
package com.app.bargains;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class ProductsAdapter extends BaseAdapter
{

	Context context;
	LayoutInflater inflater;
	public List items;
	/**
	 * Starts with the same entries as items but is a separate list; replaceItems changes only this
	 * list, while getCount and the row text read items.
	 */
	private ArrayList displayed;
	final Bargains_Step3_Products products;

	public ProductsAdapter(Bargains_Step3_Products activity, Context context, List items)
	{
		super();
		this.items = null;
		products = activity;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
		displayed = new ArrayList();
		displayed.addAll(items);
	}

	public Coupon getProduct(int product)
	{
		return (Coupon) items.get(product);
	}

	/**
	 * Replaces only the displayed list and asks the list view to redraw; the row count and text
	 * still come from items.
	 */
	public void replaceItems(List productList)
	{
		displayed.clear();
		displayed.addAll(productList);
		notifyDataSetChanged();
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int i)
	{
		return getProduct(i);
	}

	public long getItemId(int i)
	{
		// The position doubles as the id, so an id follows the row position, not the Coupon.
		return i;
	}

	public View getView(int pos, View view, ViewGroup parent)
	{
		ProductViewHolder viewhold;
		// A null view means no recycled row is available, so a new row is inflated and its child
		// views are cached in a holder that is set as the view's tag.
		if(view == null)
		{
			viewhold = new ProductViewHolder(this);
			view = inflater.inflate(R.layout.sleekitem_products, parent, false);
			viewhold.holder = (RelativeLayout) view.findViewById(R.id.itemholder);
			viewhold.logo = (ImageView) view.findViewById(R.id.imgLogo);
			viewhold.icon = (ImageView) view.findViewById(R.id.imgIcon);
			viewhold.title = (TextView) view.findViewById(R.id.txtProductTitle);
			viewhold.subtitle = (TextView) view.findViewById(R.id.txtProductSubtitle);
			viewhold.price = (TextView) view.findViewById(R.id.txtProductPrice);
			viewhold.sellers = (TextView) view.findViewById(R.id.txtProductSellers);
			viewhold.bestPriceBadge = (ImageView) view.findViewById(R.id.imgBestPrice);
			view.setTag(viewhold);
		} else
		{
			viewhold = (ProductViewHolder) view.getTag();
		}
		// These writes overwrite the activity's shared product fields each time a row is drawn, so
		// afterwards those fields hold the values of the last row that was bound.
		products.productName = ((Coupon) items.get(pos)).getName();
		products.productDescription = ((Coupon) items.get(pos)).getDescription();
		products.sellerCount = ((Coupon) items.get(pos)).getSellerCount();
		viewhold.title.setText(products.productName);
		viewhold.subtitle.setText(Html.fromHtml(products.productDescription));
		// Only exactly 1 gets the singular form, e.g. 3 gives "3 sellers" and 0 gives "0 sellers".
		if (products.sellerCount == 1) viewhold.sellers.setText("1 seller"); else viewhold.sellers.setText((new StringBuilder()).append(products.sellerCount).append(" sellers").toString());
		String adLogo = products.settings.getAddLogo();
		// The setting is a comma-separated list of business ids; the logo is shown as soon as any
		// entry equals this row's business id exactly.
		String adLogos[] = adLogo.split(",");
		boolean showLogo = false;
		for (int i = 0; i < adLogos.length; i++)
		{
			String dbid = adLogos[i];
			products.settings.logDebug(products.tag, (new StringBuilder("adLogo: ")).append(adLogos[i]).append(":bid:").append(((Coupon) items.get(pos)).getBusinessId()).toString());
			if (dbid.equals(((Coupon) items.get(pos)).getBusinessId()))
			{
				showLogo = true;
				break;
			}
		}

		// Resource id 0 clears the image, so a recycled row does not keep the logo of a previous
		// row.
		if (showLogo) viewhold.logo.setImageResource(R.mipmap.logo_lg); else viewhold.logo.setImageResource(0);
		// The seller count is hidden when group is "0".
		if (products.group.equals("0")) viewhold.sellers.setVisibility(View.GONE);
		Coupon coupon = (Coupon) displayed.get(pos);
		try
		{
			products.productPrice = ((Coupon) items.get(pos)).getPrice();
			products.productImage = ((Coupon) items.get(pos)).getImage();
			viewhold.price.setText((new StringBuilder("KES ")).append(products.productPrice).toString());
			products.settings.logDebug(products.tag, (new StringBuilder("Position:")).append(pos).append(":Price:").append(products.productPrice).toString());
			// An image string of length 0 or 1, or one containing "No Image", gets the
			// placeholder. Other strings are decoded by convert, and if that throws, the
			// placeholder is used as well.
			if (products.productImage.length() > 1)
				try
				{
					if (products.productImage.contains("No Image"))
					{
						viewhold.icon.setImageResource(R.mipmap.noimage);
					} else
					{
						viewhold.icon.setImageBitmap(products.convert(((Coupon) items.get(pos)).getImage()));
					}
				}
				catch (Exception error)
				{
					viewhold.icon.setImageResource(R.mipmap.noimage);
				}
			else
				viewhold.icon.setImageResource(R.mipmap.noimage);
		}
		catch (Exception error)
		{
			// Any other exception in this block is only logged, so the row keeps whatever price
			// and icon were set before the failure.
			products.settings.logDebug(products.tag, (new StringBuilder("base64error ")).append(error).toString());
		}
		// Only row 0 gets the best-price badge. Recycled views hide it again.
		if (pos == 0) viewhold.bestPriceBadge.setVisibility(View.VISIBLE);
		else viewhold.bestPriceBadge.setVisibility(View.GONE);
		// The tags hold the entry from displayed, not the one from items.
		viewhold.icon.setTag(coupon);
		viewhold.title.setTag(coupon);
		// A new listener is created on each bind so that a click uses the position this view
		// currently shows.
		ProductClickListener productClickListener = new ProductClickListener(this, pos);
		viewhold.holder.setOnClickListener(productClickListener);
		// Row 0 gets the dark shade, other even rows the primary shade and odd rows the
		// transparent shade, e.g. rows 1 and 3 are transparent and rows 2 and 4 use the primary
		// shade.
		if (pos == 0) viewhold.holder.setBackgroundColor(products.getResources().getColor(R.color.DarkColorPrimary50));
		else
		if (pos % 2 == 0) viewhold.holder.setBackgroundColor(products.getResources().getColor(R.color.ColorPrimary50));
		else viewhold.holder.setBackgroundColor(products.getResources().getColor(R.color.transparentColorPrimary50));
		return view;
	}
}
