package com.app.bargains;

import android.view.View;

/**
 * Opens the row's activity class through the insurance screen. The entry's description is passed
 * first and its display name second.
 */
class InsuranceItemClickListener implements View.OnClickListener 
	{
		final Class clazz;
		final String description;
		final InsuranceAdapter adapter;
		final String title;
		
		InsuranceItemClickListener(InsuranceAdapter adapter, Class cls, String data, String displayName) 
		{
			this.adapter = adapter;
			this.clazz = cls;
			this.title = data;
			this.description = displayName;
		}
		
        public void onClick(View v) {
        	adapter.insurance.openCategory(clazz, title, description);
        }
	}
