/*
 * On a click, sets the description screen's title to "Buy" and then has that screen show its call
 * dialog.
 */
package com.app.bargains;

import android.view.View;

//the buy button click listener
class BuyClickListener implements View.OnClickListener
{
	final Bargains_Step6_Description screen;
	
	BuyClickListener(Bargains_Step6_Description screen) {
		this.screen=screen;
	}

	@Override
	public void onClick(View v) {
		screen.title="Buy";
		screen.showCallDialog();
	}
}
