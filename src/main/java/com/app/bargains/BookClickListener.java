/*
 * On a click, sets the description screen's title to "Book" and then has that screen open
 * _UserInfo.
 */
package com.app.bargains;

import android.view.View;

//the book button click listener
class BookClickListener implements View.OnClickListener
{
	final Bargains_Step6_Description screen;
	
	BookClickListener(Bargains_Step6_Description screen) {
		this.screen=screen;
	}

	@Override
	public void onClick(View v) {
		screen.title="Book";
		screen.openActivity(_UserInfo.class);
		
	}
	
}
