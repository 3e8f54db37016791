/*
 * On a tap, removes the given layout from view with GONE, so it also gives up its space, then asks
 * the owning service to stop itself.
 */
package com.app.bargains;

import android.view.View;
import android.widget.LinearLayout;

class HideLayoutClickListener implements View.OnClickListener{

	MyService service;
	LinearLayout layout;
	  HideLayoutClickListener(MyService service,LinearLayout layout){
		  
		  this.service = service;
		  this.layout = layout;
	  }
	  
	@Override
	public void onClick(View v) {
		layout.setVisibility(View.GONE);
		service.stopSelf();
	}
	
}
