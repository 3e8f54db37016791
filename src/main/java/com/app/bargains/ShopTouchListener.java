/*
 * Touch interceptor for the shops drawer list that turns a tap on a row into an action. When the
 * gesture detector handles the touch, it closes the drawers and asks settings for the class tied
 * to the row's position. Three classes act as markers that open an email with a fixed subject and
 * body, and any other class is launched through fireIntentD.
 */
package com.app.bargains;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ShopTouchListener
		implements RecyclerView.OnItemTouchListener
{

	final Bargains_Step4_Shops shops;
	final GestureDetector detector;

	ShopTouchListener(Bargains_Step4_Shops activity, GestureDetector gesturedetector)
	{
		super();
		shops = activity;
		detector = gesturedetector;
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
	{
		boolean flag = false;
		View v = rv.findChildViewUnder(e.getX(), e.getY());
		// Only a touch over a row that the detector reports as handled triggers an action; a touch
		// outside every row is ignored.
		if (v != null && detector.onTouchEvent(e))
		{
			shops.Drawer.closeDrawers();
			Class detailclass = shops.settings.getActivityClass(rv.getChildPosition(v));
			if (detailclass == FeaturedActivity.class)
			{
				shops.sendmail("Get Featured on BBD", shops.settings.getFeatureRequestTemplate());
			} else
				if (detailclass == Coupon.class)
				{
					shops.sendmail("Suggestions for BBD", "I would like to suggest that");
				} else
					if (detailclass == DrawerAdapter.class)
					{
						shops.sendmail("Report", "I would like to report");
					} else
					{
						shops.fireIntentD(detailclass);
					}
			// Returning true intercepts this event, so it is not passed on to the row's child
			// views.
			flag = true;
		}
		return flag;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerview, MotionEvent motionevent)
	{
	}

	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
