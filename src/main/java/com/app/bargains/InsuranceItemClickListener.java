/*
 * Click handler for one insurance row. It holds that entry's class, description and name, and on
 * click passes them to the adapter's insurance screen through openCategory.
 */
package com.app.bargains;

import android.view.View;

class InsuranceItemClickListener implements View.OnClickListener 
	{
		final Class clazz;
		final String displayName;
		final InsuranceAdapter adapter;
		final String description;
		
		InsuranceItemClickListener(InsuranceAdapter adapter, Class cls, String description, String displayName) 
		{
			this.adapter = adapter;
			this.clazz = cls;
			this.description = description;
			this.displayName = displayName;
		}
		
        public void onClick(View v) {
        	// The arguments go in the same order as the constructor takes them: class, then
        	// description, then display name.
        	adapter.insurance.openCategory(clazz, description, displayName);
        }
	}
