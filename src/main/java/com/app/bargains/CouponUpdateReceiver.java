/*
 * Reacts to broadcasts meant for the coupons screen. When the intent names that screen's logTag
 * and the UpdateCouponInfo method, it logs the data extra and opens _Main.
 */
package com.app.bargains;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CouponUpdateReceiver extends BroadcastReceiver 
{
	final Bargains_Step0_MyCoupons activity;
	
	CouponUpdateReceiver(Bargains_Step0_MyCoupons act) {
		super();
		this.activity=act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String forClass = intent.getStringExtra("activity");
		String retTarget = intent.getStringExtra("method");
		String info = intent.getStringExtra("data");

		// Both extras are expected here; if either is absent, getStringExtra returns null and this
		// line throws NullPointerException.
		if (forClass.equals(activity.logTag)&&retTarget.equals("UpdateCouponInfo"))
		{
			activity.prefs.logDebug(activity.logTag,"data: "+info);
			
			activity.launchActivity(_Main.class);	
		}
	}
}
