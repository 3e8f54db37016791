/*
 * Cancels one coupon on click. It builds the pipe-delimited request
 * "SERVICENAME|UpdateCouponInfo|UID|<imei>|IsCancelled|1|PID|<product id>" for the coupon at the
 * stored position and hands it to prefs.submitRequest.
 */
package com.app.bargains;

import android.view.View;

class CouponCancelListener implements View.OnClickListener {
	final CouponAdapter adapter;
	final int position;
	
	CouponCancelListener(CouponAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View view){
		String params = "SERVICENAME|" + "UpdateCouponInfo" +
                "|UID|"+adapter.activity.prefs.getImei()+"|IsCancelled|1|PID|"+((Coupon) adapter.coupons.get(position)).getProductId();
                adapter.activity.prefs.submitRequest("UpdateCouponInfo",params, adapter.activity.logTag,adapter.activity);
	}
}
