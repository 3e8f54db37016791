/*
 * Builds the onboarding pages shown in the slider's ViewPager. pageItems sets only the page count,
 * while instantiateItem picks each page's title, message and image by position from fixed text.
 * Each page view is inflated, filled, added to the pager and returned as its own key.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view.
 * Positions above 4 are inflated with no text set.
 */
package com.app.bargains;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SliderPagerAdapter extends android.support.v4.view.PagerAdapter {

	final Slider slider;
	private LayoutInflater inflater;
	private ArrayList pageItems;

	public SliderPagerAdapter(Slider slider, ArrayList pageItems) {
		this.slider = slider;
		this.pageItems = pageItems;

	}

	@Override
	public int getCount() {

		return pageItems.size();

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The inflater is fetched again from the application context for every page built.
		inflater = (LayoutInflater) slider.getApplicationContext()

		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = inflater.inflate(R.layout.view_pager_item, container,
				false);

		TextView pageMessage;

		pageMessage = (TextView) itemView.findViewById(R.id.PageNumber);
		// These slider fields hold the views of whichever page was inflated last, and the pager
		// also builds neighbouring pages ahead of the one on screen.
		slider.txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
		slider.imgSlide = (ImageView) itemView.findViewById(R.id.imgSlide);

		if (position == 0) {
			slider.txtTitle.setText("DON'T PAY MORE!");

			String message = "Know what price other businesses are offering!";
			pageMessage.setText(message);
			slider.imgSlide.setVisibility(View.VISIBLE);
			slider.imgSlide.setImageResource(R.drawable.ic_payless);

		} else if (position == 1) {
			slider.txtTitle.setText("COMPARE PRICES");

			String message = "Compare prices and window shop from over 1,000 "
					+ "vetted genuine businesses";
			pageMessage.setText(message);
			slider.imgSlide.setVisibility(View.VISIBLE);
			slider.imgSlide.setImageResource(R.drawable.ic_compareprices);

		} else if (position == 2) {
			slider.txtTitle.setText("DIRECTIONS");

			slider.imgSlide.setVisibility(View.VISIBLE);
			String message = "Get directions and contacts to businesses operating "
					+ "in permanent locations offering the best price";
			// LinkMovementMethod lets taps on link spans in this text reach their targets.
			pageMessage.setMovementMethod(LinkMovementMethod.getInstance());
			pageMessage.setText(message);
			slider.imgSlide.setImageResource(R.drawable.ic_getdirections);

		} else if (position == 3) {
			slider.txtTitle.setText("TERMS AND CONDITIONS");

			String message = "By proceeding to the next screen you agree to our Terms and Conditions located at "
					+ "http://www.marketly.example/TC.pdf";

			pageMessage.setMovementMethod(LinkMovementMethod.getInstance());
			pageMessage.setText(message);

			// GONE rather than INVISIBLE, so the missing image takes no space and the terms text
			// moves up.
			slider.imgSlide.setVisibility(View.GONE);

		} else if (position == 4) {
			slider.txtTitle.setText("That's it");
			String message = "You are all done";

			pageMessage.setMovementMethod(LinkMovementMethod.getInstance());
			pageMessage.setText(message);

		}
		((ViewPager) container).addView(itemView);
		// Returning the view itself makes it the page key that isViewFromObject and destroyItem
		// receive later.
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		View view = (View) object;
		((ViewPager) container).removeView(view);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}
}
