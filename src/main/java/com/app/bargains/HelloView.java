/*
 * ViewGroup that places no children, paints a small red "Hello World" near its top-left corner,
 * and shows a toast for each touch event it receives.
 */
package com.app.bargains;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;

class HelloView extends ViewGroup {

	  private Paint   mPaint = new Paint();
	  
	  public HelloView(Context context) {
	      super(context);
	      // A ViewGroup skips onDraw unless told otherwise.
	      setWillNotDraw(false);
	      mPaint.setAntiAlias(true);
	      mPaint.setTextSize(10);
	      mPaint.setARGB(255,255,0,0);
	  }

	  @Override
	  protected void onDraw(Canvas canvas) {
	      super.onDraw(canvas);
	      canvas.drawText("Hello World", 5, 15, mPaint);
	  }

	  @Override
	  protected void onLayout(boolean changed, int l, int t, int r, int b) {
	      
	  }
	
	  @Override
	  public boolean onTouchEvent(MotionEvent event) {
	      Toast.makeText(getContext(), "onTouchEvent", Toast.LENGTH_LONG).show();
	      // Returning true claims the gesture, so its later move and up events arrive here too,
	      // and each one shows another toast.
	      return true;
	  }
	  
	}
