/*
 * Copies a fixed list of bundled ad images into the local database on a background thread.
 * doInBackground hands off to cacheAllAds, which calls cacheAdImage once per image resource.
 * cacheAdImage stores each image as a Base64 string, keyed by its resource id, and skips any image
 * already saved, so repeated runs add nothing new. The big images are saved with layout "1" and
 * the small ones with "0". When the work finishes, onPostExecute passes the result to onAdsCached
 * on the main thread.
 */
package com.app.bargains;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

@SuppressLint("NewApi")
public class AdImageLoader extends AsyncTask<String, Void, String> {

    private Context context;
    /**
     * Empty by default, so the debug lines from cacheAdImage are written under an empty tag.
     */
    String logTag = "";
    String placeholder = "";
    boolean loaded = false;
    SessionStore session;
    public AdImageLoader(Context context){
        this.context = context;
        session = new SessionStore(context);
    }

    // Stores the bundled ad image in the local database unless it is already there
    private void cacheAdImage(int resId, String layoutId){
        // The resource id in decimal is the lookup key and is also saved as the entry's name, so
        // each resource maps to one database entry.
        String adImageName = Integer.toString(resId);
        OkoaDbManager myDb = new OkoaDbManager(context);
        // The saved check happens before decoding, so images already cached cost no bitmap decode
        // or Base64 encode.
        if(!myDb.isCommercialBreakSaved(adImageName)){
            Bitmap adImage = BitmapFactory.decodeResource(context.getResources(), resId);
            myDb.saveCommercialBreak(adImageName, session.encodeBitmapToBase64(adImage), adImageName, "1", layoutId, "1");
            session.logDebug(logTag, adImageName+" ->exists not, so add it");
        }
    }

    protected String cacheAllAds(String... params) {
        // The layout id separates the two groups: "1" for the adbig resources here, "0" for the
        // adsmall resources below.
        cacheAdImage(R.mipmap.adbig_one, "1");
        cacheAdImage(R.mipmap.adbig_eighteen, "1");
        cacheAdImage(R.mipmap.adbig_nineteen, "1");
        cacheAdImage(R.mipmap.adbig_three, "1");
        cacheAdImage(R.mipmap.adbig_four, "1");
        cacheAdImage(R.mipmap.adbig_eight, "1");
        cacheAdImage(R.mipmap.adbig_nine, "1");
        cacheAdImage(R.mipmap.adbig_eleven, "1");
        cacheAdImage(R.mipmap.adbig_thirteen, "1");
        cacheAdImage(R.mipmap.adbig_fourteen, "1");

        cacheAdImage(R.mipmap.adsmall_one, "0");
            cacheAdImage(R.mipmap.adsmall_eighteen, "0");
            cacheAdImage(R.mipmap.adsmall_nineteen, "0");
            cacheAdImage(R.mipmap.adsmall_seven, "0");
            cacheAdImage(R.mipmap.adsmall_eight, "0");
            cacheAdImage(R.mipmap.adsmall_ten, "0");
            cacheAdImage(R.mipmap.adsmall_eleven, "0");
            cacheAdImage(R.mipmap.adsmall_thirteen, "0");
            cacheAdImage(R.mipmap.adsmall_fourteen, "0");
            cacheAdImage(R.mipmap.adsmall_fifteen, "0");
            cacheAdImage(R.mipmap.adsmall_sixteen, "0");
            // Nothing is computed, so onAdsCached always receives an empty string.
            return "";
    }

	/**
	 * Runs on the main thread after every image has been checked. It is empty here; a subclass can
	 * override it to react when caching ends.
	 */
	protected void onAdsCached(String result){

	}

    @Override
    protected String doInBackground(String... urls) {
        return cacheAllAds(urls);
    }

    @Override
    protected void onPostExecute(String result) {
		onAdsCached(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
