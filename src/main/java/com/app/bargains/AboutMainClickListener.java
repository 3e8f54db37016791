/*
 * Click handler that sends the about screen to _Main through its openActivity helper.
 */
package com.app.bargains;

import android.view.View;

class AboutMainClickListener implements View.OnClickListener {

	final _About about;

	AboutMainClickListener(_About about) {
		this.about = about;
	}

	@Override
	public void onClick(View v) {
		about.openActivity(_Main.class);
	}

}
