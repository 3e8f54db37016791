/*
 * List adapter for the shops screen that shows each FeaturedActivity in items as a row with its
 * name and a fixed price icon. getView reuses rows through ShopViewHolder tags. It gives each row
 * a ShopClickListener that carries the row's position and the entry's activity class, and the
 * shops activity launches that class on tap.
 */
package com.app.bargains;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class ShopsAdapter extends BaseAdapter
{

	Context context;
	LayoutInflater inflater;
	public List items;
	private ArrayList displayed;
	final Bargains_Step4_Shops shops;

	public ShopsAdapter(Bargains_Step4_Shops activity, Context context, List items)
	{
		super();
		this.items = null;
		shops = activity;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
		displayed = new ArrayList();
		displayed.addAll(items);
	}

	public FeaturedActivity getShop(int product)
	{
		// Every entry in items must be a FeaturedActivity, or this cast throws.
		return (FeaturedActivity) items.get(product);
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int i)
	{
		return getShop(i);
	}

	public long getItemId(int i)
	{
		return i;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		ShopViewHolder shopView;
		if(view == null)
		{
			shopView = new ShopViewHolder(this);
			view = inflater.inflate(R.layout.sleekitem, parent, false);
			shopView.profileLayout = (RelativeLayout) view.findViewById(R.id.commentitem_profilelayout);
			shopView.icon = (ImageView) view.findViewById(R.id.txtFriendCommentImage);
			shopView.name = (TextView) view.findViewById(R.id.txtFriendCommentName);
			view.setTag(shopView);
		} else
		{
			shopView = (ShopViewHolder) view.getTag();
		}
		String name = ((FeaturedActivity) items.get(position)).getName();
		Class detailclass = ((FeaturedActivity) items.get(position)).getActivityClass();
		shopView.name.setText(name);
		// The tag object comes from displayed, a copy made in the constructor, while the name and
		// class come from items.
		FeaturedActivity shop = (FeaturedActivity) displayed.get(position);
		shopView.icon.setImageResource(R.mipmap.icon_price);
		shopView.icon.setTag(shop);
		shopView.name.setTag(shop);
		// A new listener on each bind keeps the click tied to the position and class this view
		// currently shows.
		ShopClickListener shopClickListener = new ShopClickListener(this, position, detailclass);
		shopView.profileLayout.setOnClickListener(shopClickListener);
		return view;
	}
}
