/*
 * Moves the slider back one page per click, lowering selectedPage but never below 0 and showing
 * that page in the pager.
 */
package com.app.bargains;

import android.view.View;

class PreviousPageListener implements View.OnClickListener {

	final Slider slider;

	PreviousPageListener(final Slider slider) {

		this.slider = slider;

	}

	@Override
	public void onClick(View v) {

		if (slider.selectedPage > 0) {

			slider.selectedPage--;
			slider.viewPager.setCurrentItem(slider.selectedPage);
		}

	}

}
