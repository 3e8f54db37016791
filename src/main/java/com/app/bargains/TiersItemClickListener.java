package com.app.bargains;

import android.view.View;

/**
 * Opens the row's activity class. The entry's description is passed first and its display name
 * second.
 */
class TiersItemClickListener implements View.OnClickListener 
	{
		final Class clazz;
		final String description;
		final TiersAdapter adapter;
		final String title;
		
		TiersItemClickListener(TiersAdapter adapter, Class cls, String data, String displayName) 
		{
			this.adapter = adapter;
			this.clazz = cls;
			this.title = data;
			this.description = displayName;
		}
		
        public void onClick(View v) {
        	adapter.tiers.openCategory(clazz, title, description);
        }
	}
