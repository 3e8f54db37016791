/*
 * Scroll listener for the coupons activity. It keeps the visible row count reported by onScroll
 * and the scroll state reported by onScrollStateChanged, and runs checkScrollEnd each time the
 * state changes.
 */
package com.app.bargains;

import android.widget.AbsListView;

class CouponsScrollListener implements android.widget.AbsListView.OnScrollListener
{

	private int visibleCount;
	private int scrollState;
	final Bargains_Step0_MyCoupons coupons;

	CouponsScrollListener(Bargains_Step0_MyCoupons activity)
	{
		super();
		coupons = activity;
	}

	private void checkScrollEnd()
	{
		if (visibleCount > 0 && scrollState == SCROLL_STATE_IDLE) ;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		visibleCount = visibleItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		this.scrollState = scrollState;
		checkScrollEnd();
	}
}
