/*
 * Caches one row's name, icon and clickable layout views, found once at inflation. TiersAdapter
 * stores it as the row's tag.
 */
package com.app.bargains;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TiersViewHolder
	{
		TextView name;
		ImageView image;
		RelativeLayout layout;
		final TiersAdapter adapter;
		
		public TiersViewHolder(TiersAdapter adapter) {
			this.adapter = adapter;
		}
	}
