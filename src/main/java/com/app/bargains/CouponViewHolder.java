package com.app.bargains;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

//---------------------------------------
public class CouponViewHolder {
	/**
	 * The view fields start null and are filled in outside this class.
	 */
	final CouponAdapter adapter;
	RelativeLayout container;
	ImageView image;
	ImageView imageBadge;
	ImageView imageAction;
	TextView title;
	TextView description;
	TextView price;
	TextView code;
	TextView status;
	
	public CouponViewHolder(CouponAdapter adapter){
		this.adapter = adapter;
	}
}
