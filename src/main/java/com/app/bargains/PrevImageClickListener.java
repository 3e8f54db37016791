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
		// imageIndex cycles backwards through 3..1: above 1 it steps back, at 1 or below it
		// wraps to 3.
		if(screen.imageIndex>1)
		  {
		    // Runs before the setVisibility(GONE) below, so that call is applied after it.
		    screen.showThumbnails();
		    
		    screen.imageIndex=screen.imageIndex-1;
		    if(screen.imageIndex==1)
		    {
		      screen.thumb1View.setVisibility(View.GONE);
		      screen.mainImage.setImageBitmap(screen.bitmap1);
		    }else if(screen.imageIndex==2)
		    {
		      screen.thumb2View.setVisibility(View.GONE);
		      screen.mainImage.setImageBitmap(screen.bitmap2);
		    }else if(screen.imageIndex==3)
		    {
		      screen.thumb3View.setVisibility(View.GONE);
		      screen.mainImage.setImageBitmap(screen.bitmap3);
		    }
		  }else{
		    screen.showThumbnails();
		    
			screen.imageIndex=3;
			screen.thumb3View.setVisibility(View.GONE);
			screen.mainImage.setImageBitmap(screen.bitmap3);
		  }
	}
}
