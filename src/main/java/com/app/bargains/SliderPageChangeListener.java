/*
 * Keeps the slider's dot indicator, selectedPage and shared next button in line with the page the
 * pager settles on; reaching page 4 also opens _Main.
 */
package com.app.bargains;

class SliderPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final Slider slider;

	SliderPageChangeListener(Slider slider) {
		this.slider = slider;
	}

	@Override
	public void onPageScrollStateChanged(int value) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	// page changed
	@Override
	public void onPageSelected(int position) {

		int i;

		// Every dot is greyed first and only then is the current one coloured, so exactly one dot
		// stays highlighted.
		for (i = 0; i < slider.pageCount; i++) {
			slider.dots[i]
					.setTextColor(slider.getResources().getColor(
							android.R.color.darker_gray));

		}
		slider.dots[position].setTextColor(slider.getResources().getColor(
				R.color.ColorPrimary));

		if (position == 4) {
			slider.openActivity(_Main.class);

		}
		slider.selectedPage = position;
		// The shared next button follows the page shown, not the neighbours the pager preloads.
		slider.txtNext.setText(position == 0 ? "NEXT" : position == 4 ? "I ACCEPT" : "PROCEED");
		// Pages 3 and 4 switch the button to skipListener, while earlier pages use nextListener.
		slider.txtNext.setOnClickListener(position >= 3 ? slider.skipListener : slider.nextListener);

	}

}
