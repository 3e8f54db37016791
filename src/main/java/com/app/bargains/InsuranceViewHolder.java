/*
 * Caches one row's name, icon and clickable layout views, looked up once at inflation.
 * InsuranceAdapter stores it as the row's tag.
 */
package com.app.bargains;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InsuranceViewHolder
	{
		TextView name;
		ImageView image;
		RelativeLayout layout;
		final InsuranceAdapter adapter;
		
		public InsuranceViewHolder(InsuranceAdapter adapter) {
			this.adapter = adapter;
		}
	}
