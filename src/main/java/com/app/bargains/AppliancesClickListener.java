/*
 * Click handler that opens Bargains_Step2_Dropdowns through the categories screen's launchCategory
 * with the fixed arguments 0, "72", "Appliances" and "0".
 */
package com.app.bargains;

import android.view.View;

	class AppliancesClickListener 
	implements	View.OnClickListener {
		final Bargains_Step1_CategoriesMerged activity;
		//----
		AppliancesClickListener(Bargains_Step1_CategoriesMerged activity){
			this.activity = activity;
		}
		//------------------------------------
		public void onClick(View v) {
			activity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "72","Appliances","0");
		}
	}
