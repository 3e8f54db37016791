/*
 * Gesture listener that returns true from onSingleTapUp, consuming single taps; every other
 * gesture keeps SimpleOnGestureListener's default handling, which returns false.
 */
package com.app.bargains;

import android.view.GestureDetector;
import android.view.MotionEvent;

//---------------------------------------
class CategoryGestureListener 
extends GestureDetector.SimpleOnGestureListener {
	final Bargains_Step1_CategoriesMerged activity;
	
	CategoryGestureListener(Bargains_Step1_CategoriesMerged activity){
		this.activity = activity;
	}
	//--------------
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
	  return true;
	} 
	//--------------------------------------
}
