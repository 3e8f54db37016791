package com.app.bargains;

import android.view.View;

/**
 * Advances the slider one page per click, raising selectedPage by one up to 5 and showing that
 * page in the pager.
 */
class NextPageListener implements View.OnClickListener {

	final Slider slider;

	NextPageListener(final Slider slider) {

		this.slider = slider;

	}

	@Override
	public void onClick(View v) {

		if (slider.selectedPage < 5) {

			slider.selectedPage++;
			slider.viewPager.setCurrentItem(slider.selectedPage);
		}

	}

}
