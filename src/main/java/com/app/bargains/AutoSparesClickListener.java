/*
 * Click handler that opens Bargains_Step2_Dropdowns through launchCategory with the fixed
 * arguments 0, "4", "Auto Spares" and "1".
 */
package com.app.bargains;

import android.view.View;

class AutoSparesClickListener 
implements	View.OnClickListener {
	final Bargains_Step1_CategoriesMerged activity;
	AutoSparesClickListener(Bargains_Step1_CategoriesMerged activity){
		this.activity = activity;
	}
	//------------------------------------
	public void onClick(View v) {
		activity.launchCategory(Bargains_Step2_Dropdowns.class, 0, "4","Auto Spares","1");
	}
}
