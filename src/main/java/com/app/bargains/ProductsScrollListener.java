package com.app.bargains;

import android.widget.AbsListView;

/**
 * Starts loading the next page once scrolling stops with the last adapter row on screen.
 */
class ProductsScrollListener implements android.widget.AbsListView.OnScrollListener
{

	private int visibleCount;
	private int scrollState;
	final Bargains_Step3_Products products;

	ProductsScrollListener(Bargains_Step3_Products activity)
	{
		super();
		products = activity;
	}

	/**
	 * Loads only when rows are visible, scroll state is idle, the last row is shown and the
	 * third-from-last child (the first, when fewer than three are shown) ends inside the list height.
	 */
	private void loadNextPageIfAtBottom()
	{
		if (visibleCount <= 0 || scrollState != SCROLL_STATE_IDLE || products.listView.getLastVisiblePosition() != products.listView.getAdapter().getCount() - 1 || products.listView.getChildAt(Math.max(products.listView.getChildCount() - 3, 0)).getBottom() > products.listView.getHeight()) return;
		// Does the same pagesThisBatch reset and refresh as the reload button.
		products.pagesThisBatch = 0;
		products.updateProgress();
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		visibleCount = visibleItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		this.scrollState = scrollState;
		loadNextPageIfAtBottom();
	}
}
