/*
 * Click handler that sends the slider screen to _Main through its openActivity helper.
 */
package com.app.bargains;

import android.view.View;

class MainStartListener implements View.OnClickListener {

	final Slider slider;

	MainStartListener(final Slider slider) {

		this.slider = slider;

	}

	@Override
	public void onClick(View v) {

		slider.openActivity(_Main.class);
	}

}
