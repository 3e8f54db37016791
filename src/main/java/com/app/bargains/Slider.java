/*
 * Builds the help pager: a row of dots with one dot per page, the first dot highlighted, and an
 * adapter over the page numbers. Page changes go to SliderPageChangeListener. PREV, NEXT and SKIP
 * each get their own listener, and openActivity starts the next screen.
 */
package com.app.bargains;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Help pages shown on the first launches: five pages with dots, PREV, SKIP and NEXT. Skipping,
 * accepting or reaching the last page opens _Main.
 */
public class Slider extends android.support.v7.app.AppCompatActivity {

	ViewPager viewPager;
	TextView[] dots;
	/**
	 * Both the dots array and the pages list are sized from this value.
	 */
	int pageCount = 5;
	int selectedPage = 0;
	// set by SliderPagerAdapter to the views of the page it built last
	TextView txtTitle;
	ImageView imgSlide;
	TextView txtNext;
	View.OnClickListener skipListener;
	View.OnClickListener nextListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slider);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		txtNext = (TextView) findViewById(R.id.txtNext);
		skipListener = new MainStartListener(this);

		LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
		dots = new TextView[pageCount];
		// Holds the integers 0 to pageCount-1, one entry per page, for SliderPagerAdapter.
		ArrayList pages = new ArrayList();
		for (int i = 0; i < pageCount; i++) {
			dots[i] = new TextView(this);
			// A bullet character; its color marks which page is current.
			dots[i].setText("\u2022");
			dots[i].setTextSize(30);
			dots[i].setTextColor(getResources().getColor(android.R.color.darker_gray));
			dotsLayout.addView(dots[i]);
			pages.add(i);
		}
		// Page 0 is shown first, so its dot starts in the primary color while the others stay
		// gray.
		dots[0].setTextColor(getResources().getColor(R.color.ColorPrimary));

		viewPager.setAdapter(new SliderPagerAdapter(this, pages));
		viewPager.addOnPageChangeListener(new SliderPageChangeListener(this));
		nextListener = new NextPageListener(this);
		txtNext.setOnClickListener(nextListener);
		findViewById(R.id.txtPrev).setOnClickListener(new PreviousPageListener(this));
		findViewById(R.id.txtSkip).setOnClickListener(skipListener);
	}

	void openActivity(Class activityClass) {
		// Starts the screen from the application context, with no extras.
		startActivity(new Intent(getApplicationContext(), activityClass));
	}
}
