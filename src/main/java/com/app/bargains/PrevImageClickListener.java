package com.app.bargains;

import android.view.View;

//the previous image click listener
class PrevImageClickListener implements View.OnClickListener
{
	final Bargains_Step6_Description screen;
	
	PrevImageClickListener(Bargains_Step6_Description screen) {
		this.screen=screen;
	}

	@Override
	public void onClick(View arg0) {
		// proximityValue cycles backwards through 3..1: above 1 it steps back, at 1 or below it
		// wraps to 3.
		if(screen.proximityValue>1)
		  {
		    // Runs before the setVisibility(GONE) below, so that call is applied after it.
		    screen.showThumbnails();
		    
		    screen.proximityValue=screen.proximityValue-1;
		    if(screen.proximityValue==1)
		    {
		      screen.thumb1View.setVisibility(View.GONE);
		      screen.iconImage.setImageBitmap(screen.bitmap1);
		    }else if(screen.proximityValue==2)
		    {
		      screen.thumb2View.setVisibility(View.GONE);
		      screen.iconImage.setImageBitmap(screen.bitmap2);
		    }else if(screen.proximityValue==3)
		    {
		      screen.thumb3View.setVisibility(View.GONE);
		      screen.iconImage.setImageBitmap(screen.bitmap3);
		    }
		  }else{
		    screen.showThumbnails();
		    
			screen.proximityValue=3;
			screen.thumb3View.setVisibility(View.GONE);
			screen.iconImage.setImageBitmap(screen.bitmap3);
		  }
	}
}
