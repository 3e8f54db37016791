/*
 * Moves the description screen's main image forward through three bitmaps, wrapping from the third
 * back to the first. proximityValue holds the number of the image shown. Each click first restores
 * all thumbnails, then hides the thumbnail of the image now put into iconImage.
 */
package com.app.bargains;

import android.view.View;

//the next image click listener
class NextImageClickListener implements View.OnClickListener
{
	final Bargains_Step6_Description screen;
		
	NextImageClickListener(Bargains_Step6_Description screen) {
		this.screen=screen;
	}
	
	@Override
	public void onClick(View arg0) {
		// For example, 1 goes to 2 and 2 goes to 3, while 3 or more takes the else branch and
		// resets to 1.
		if(screen.proximityValue<3)
		  {
		    screen.showThumbnails();
		    
		    screen.proximityValue=screen.proximityValue+1;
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
		    
			screen.proximityValue=1;
			screen.thumb1View.setVisibility(View.GONE);
			screen.iconImage.setImageBitmap(screen.bitmap1);
		  }
	}
}
