/*
 * Click handler that opens Bargains_Step2_Dropdowns through launchCategory with the fixed
 * arguments 0, "5", "Fashion" and "0".
 */
package com.app.bargains;

import android.view.View;

class FashionClickListener 
implements	View.OnClickListener {
	final Bargains_Step1_CategoriesMerged activity;
	
	FashionClickListener(Bargains_Step1_CategoriesMerged activity){
		this.activity = activity;
	}
	//------------------------------------
	public void onClick(View v) {
		activity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "5","Fashion","0");
	}
}
