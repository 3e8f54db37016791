package com.app.bargains;

class SliderPageChangeListener implements android.support.v4.view.di {

	final Slider slider;

	SliderPageChangeListener(Slider slider) {
		this.slider = slider;
	}

	@Override
	public void b(int value) {

	}

	@Override
	public void a(int position, float offset, int offsetPixels) {

	}

	// page changed
	@Override
	public void a(int position) {

		int i;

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

	}

}
