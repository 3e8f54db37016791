/*
 * Click handler that opens Bargains_Step2_Dropdowns through launchCategory with the fixed
 * arguments 0, "55", "Mobile Phones" and "1".
 */
package com.app.bargains;

import android.view.View;

class MobilePhonesClickListener 
implements	View.OnClickListener {
	final Bargains_Step1_CategoriesMerged activity;
	//----
	MobilePhonesClickListener(Bargains_Step1_CategoriesMerged activity){
		this.activity = activity;
	}
	//------------------------------------
	public void onClick(View v) {
		activity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "55","Mobile Phones","1");
	}
}
