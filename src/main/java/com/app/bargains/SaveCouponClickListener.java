/*
 * On a click, sets the screen title to "Buy" and opens _UserInfo. It then sends a SaveCoupons
 * request, built from the screen's business and product ids and the device IMEI, through the
 * session.
 */
package com.app.bargains;

import android.view.View;

//the save coupon click listener
class SaveCouponClickListener implements View.OnClickListener
{
	final Bargains_Step6_Description screen;
	
	SaveCouponClickListener(Bargains_Step6_Description screen) {
		this.screen=screen;
	}

	@Override
	public void onClick(View v) {
		screen.title="Buy";
		screen.openActivity(_UserInfo.class);
		// pipe-delimited key/value request for the SaveCoupons service
		String data= "SERVICENAME|SaveCoupons|ISACTIVE|0|AMOUNTBUSINESSRECEIVED|0|HASBUSINESSRECEIVED|0|DATEUSERPAID|2006-02-02 00:00:00|HASUSERPAID|0|ISREACHED|0|CANCELLATIONREASON|0|WHOCANCELLED|0|ISCANCELLED|0|DATEBUSINESSRECEIVED|2006-02-02 00:00:00|BID|"+screen.businessId+"|UID|"+screen.session.getImei()+"|PRICE|1|PDESC|1|PNAME|1|PIMAGE|1|ISDELIVERY|1|DISCOUNT|1|AMOUNTUSERPAID|1|CODE|1|ISONTHEWAY|0|PID|"+screen.productId+"|CREATEDBY|"+screen.session.getImei();
		
		// Keys and values alternate in data, and the IMEI fills both UID and CREATEDBY.
		screen.session.submitRequest("SaveCoupons", data,screen.logTag,screen);
		
	}
	
}
