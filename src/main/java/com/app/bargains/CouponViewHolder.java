/*
 * Holds the views of one coupon row. The constructor sets only the adapter reference; the view
 * fields stay null until assigned.
 */
package com.app.bargains;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

//---------------------------------------
public class CouponViewHolder {
	final CouponAdapter adapter;
	RelativeLayout container;
	ImageView image;
	ImageView imageBadge;
	ImageView logo;
	TextView title;
	TextView price;
	TextView subtitle;
	TextView sellers;
	TextView cancelButton;
	
	public CouponViewHolder(CouponAdapter adapter){
		this.adapter = adapter;
	}
}
