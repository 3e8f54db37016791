/*
 * Click handler for one tier row. It holds the entry's class, description and name, and on click
 * asks the adapter's tiers screen to open that category with them.
 */
package com.app.bargains;

import android.view.View;

class TiersItemClickListener implements View.OnClickListener 
	{
		final Class clazz;
		final String displayName;
		final TiersAdapter adapter;
		final String description;
		
		TiersItemClickListener(TiersAdapter adapter, Class cls, String description, String displayName) 
		{
			this.adapter = adapter;
			this.clazz = cls;
			this.description = description;
			this.displayName = displayName;
		}
		
        public void onClick(View v) {
        	// The arguments go in the same order as the constructor takes them: class,
        	// description, display name.
        	adapter.tiers.openCategory(clazz, description, displayName);
        }
	}
