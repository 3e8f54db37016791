/*
 * Swaps a static Typeface field, chosen by name, for a font loaded from the app's assets, so later
 * reads of that field return the custom font.
 */
package com.app.bargains;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class FontOverrider {
	public static void overrideFont(Context context, String defaultFont, String customFont) {
	    try {
	        final Typeface customFontTypeface = 
	        		Typeface.createFromAsset(context.getAssets(), customFont);

	        final Field defaultFontTypefaceField = 
	        		Typeface.class.getDeclaredField(defaultFont);
	        defaultFontTypefaceField.setAccessible(true);
	        // The null receiver only works for a static field; an instance field makes set throw
	        // into the catch.
	        defaultFontTypefaceField.set(null, customFontTypeface);
	    } catch (Exception e) {
	        // Any failure, such as a missing asset or an unknown field name, is only logged,
	        // leaving the field unchanged.
	        Log.d("Error Overiding Font", "-" + e);
	    }
	}
}
