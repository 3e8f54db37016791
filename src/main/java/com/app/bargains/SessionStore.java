/*
 * Keeps app settings in the private preferences file mySharedPreferencesBBD; every accessor opens
 * that file through the stored Context, and setters save with a synchronous commit whose result is
 * ignored. It also parses pipe-delimited KEY|VALUE replies, either for a single lookup or into the
 * keys and values arrays kept on the instance for getKeys and getValues. submitRequest wraps a
 * tracking payload with platform, IMEI, fixed location and app name fields and hands it to
 * AdsFetchTask. The bitmap helpers turn images into Base64 text and back, so they can be stored as
 * strings.
 */
package com.app.bargains;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class SessionStore {

	/**
	 * Values parallel to keys, so values[i] belongs to keys[i]. Both are null until a setTables
	 * call parses its whole input, and any slots that parse did not fill stay null.
	 */
	String values[] ;
	
	String keys[];
	
	boolean enabled = true;

	
	/**
	 * Used only to open the preferences file and to build the NetworkChecker in submitRequest.
	 */
	Context context;
	
	public SessionStore(Context context){
		this.context = context;
	}
	/**
	 * Returns the IMEI saved by setImei, or an empty string if none was saved; submitRequest and
	 * the tracking payloads read it here.
	 */
	public String getImei(){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("IMEI", "");
	}
	
	/**
	 * Fixed, alphabetical, comma-separated town list with no spaces after the commas; splitting on
	 * "," yields the names, some of which contain spaces, such as Port Victoria.
	 */
	public String getCities(){
		
		 return "Archers Post,Baringo,Bura,Busia,Butere,"
    		+ "Dadaab,El-Wak,Eldoret,Embu,Garsen,"
    		+ "Githunguri,Hola,Homabay,Isiolo,Juja,"
    		+ "Kajiado,Kakamega,Kakuma,Kangundo,Kapsabet,"
    		+ "Karatina,Kericho,Kerugoya,Kiambu,Kibwezi,"
    		+ "Kieni,Kikuyu,Kinangop,Kisii,Kitale,"
    		+ "Kitui,Kutus,Kwale,Lamu,Limuru,"
    		+ "Lodiani,Lodwar,Loitoktok,Machakos,Magadi,"
    		+ "Malindi,Mandera,Marsabit,Maua,Meru,"
    		+ "Migori,Modagashi,Molo,Mombasa,Moyale,"
    		+ "Mumias,Muranga,Mwingi,Nairobi,Naivasha,"
    		+ "Nakuru,Nanyuki,Narok,Ngong,Nguni,"
    		+ "Nyahururu,Nyeri,Othaya,Pokot,Port Victoria,"
    		+ "Ruaka,Ruiru,Sagana,Solai,Sultan Hamud,"
    		+ "Tana,Taveta,Thika,Turkana,Voi,"
    		+ "Wajir,Wamba,Webuye";		
	}
	
	/**
	 * Compresses at JPEG quality 100, the top of the 0 to 100 scale, which drops any transparency.
	 * It then Base64-encodes the bytes with the same DEFAULT flags that decodeBitmap reads with.
	 */
	public  String encodeBitmapToBase64(Bitmap image)
	{
		ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
		byte[] byteArray = byteArrayOS.toByteArray();
		return Base64Utils.encodeToString(byteArray, Base64.DEFAULT);
	}
	
	// Splits a KEY|VALUE|KEY|VALUE string and looks up the value of the given key
	public String lookupValue(String responseData, String keyToLookup){
		// split("|") is read as a regex of two empty alternatives, which matches between every
		// character, so the arrays below get roughly half the string's length in slots rather than
		// the pair count.
		String listData[] = responseData.split("|");
		String keys[] = new String[listData.length / 2];
		String values[] = new String[listData.length / 2];
		int k = 0;
		try {
			// Each pass peels one pair off the front: "STATUS|000|PHONE|0712" stores STATUS with
			// 000 and leaves "PHONE|0712". That pair's value has no bar after it, so the string
			// empties and the loop ends.
			while (responseData.length() > 0) {
				// A leftover key with no bar after it gives -1 here, so substring throws and the
				// catch below ends parsing with the pairs already stored.
				int vertBarPos = responseData.indexOf('|');
				keys[k] = responseData.substring(0, vertBarPos);
				String value = responseData.substring(vertBarPos + 1);
				vertBarPos = value.indexOf('|');
				if (vertBarPos < 0) {
					responseData = "";
				} else {
					responseData = value.substring(vertBarPos + 1);
					value = value.substring(0, vertBarPos);
				}
				values[k] = value;
				k++;
			}
		} catch (Exception e) {
		}
		
		// Looks up among the pairs stored before the loop stopped; unfilled slots hold null, which
		// findValue steps over.
		return findValue(keys, values, keyToLookup);
	}
	
	  /**
	   * Scans in order and returns the value of the first key equal to the upper-cased lookup key,
	   * so stored keys must already be upper case: "status" finds STATUS, but a stored "Status" is
	   * never found. A null slot makes equals throw inside the try and is skipped. No match
	   * returns an empty string, and a null lookup key throws from toUpperCase.
	   */
	  public String findValue(String[] keys, String[] values, String keyToFind){
			// An empty key finds nothing
			if (keyToFind == ""){
				return "";
			}else{
				keyToFind = keyToFind.toUpperCase();
			
				for (int x = 0; x < keys.length; x++) {
					try{
						if(keys[x].equals(keyToFind)){
							return values[x];
						}
					}
					catch(Exception ex){
						
					}
				}
			}
			return "";
		}
	
	/**
	 * getHelpViewed returns -1 until this has stored a value, so a stored -1 reads the same as
	 * never set.
	 */
	public void setHelpViewed(int data){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);		
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("HelpViewed" , data);        
        editor.commit();    
	}
	
	
	
	public void setActivated(Boolean value){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);		
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ISACTIVATED" , value);        
        editor.commit();    
        
	}

	/**
	 * Stores true only for exactly "1"; "0", " 1" or any other text stores false, and a null
	 * argument throws.
	 */
	public void setChargeDirections(String data){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);		
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ChargeDirections" , data.equals("1"));        
        editor.commit(); 
	}
	
	/**
	 * Sends nothing unless NetworkChecker reports a connection; otherwise it wraps the payload,
	 * logs it under the caller's tag and starts an AdsFetchTask for the given activity.
	 */
	public void submitRequest(String dataServiceUrl, String dataToPost,
			String from, Activity activity){
		
		NetworkChecker checker = new NetworkChecker(context);
		if (checker.isConnected()){
			// Example: "BID|7|UID|x|TYPE|CALL" becomes
			// "CODEBASE|ANDROID|BID|7|UID|x|TYPE|CALL|IMEI|<stored
			// IMEI>|LOCATION|0.0,0.0|APPNAME|<stored name>". The location is the fixed 0.0,0.0,
			// not the stored GPS value.
			dataToPost = "CODEBASE|ANDROID|" + dataToPost + "|" 
					+  "IMEI|" + getImei() + "|" + "LOCATION|0.0,0.0" + 
					"|APPNAME|" + getAppName();
		
			logDebug(from,dataToPost);
			
			AdsFetchTask task = new AdsFetchTask(activity);
			
			// The task gets the caller tag, the wrapped payload and the service name, in that
			// order; with no connection nothing is queued or retried.
			task.execute(new String[]{from,dataToPost,dataServiceUrl});
		}
	}
	
	/**
	 * Reads ContactsSaved, which is false until setContactsSaved stores it; setContactsSavedFlag
	 * writes the separate key CONTACTSSAVED, which this never reads.
	 */
	public Boolean getContactsSaved(){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getBoolean("ContactsSaved", false);
	}
	
	/**
	 * Indexes 2 to 7 each pick one class; 1 and every other value, such as 0 or 8, fall back to
	 * _Main.
	 */
	public Class getActivityClass(int index) {
		Class activityClass = _Main.class;

		if (index == 1) {
			activityClass = _Main.class;
		} else if (index == 2) {
			activityClass = Bargains_Step0_MyCoupons.class;
		} else if (index == 3) {
			activityClass = _About.class;
		} else if (index == 4) {
			activityClass = FeaturedActivity.class;
		} else if (index == 5) {
			activityClass = Coupon.class;
		} else if (index == 6) {
			activityClass = DrawerAdapter.class;
		} else if (index == 7) {
			activityClass = _Main_SendContacts.class;
		}
		return activityClass;
	}
	
	public void setContactsSaved(Boolean data){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);		
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ContactsSaved" , data);        
        editor.commit();    
	}
	
	public void setAdsId(String value){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("AdsID", value);
		editor.commit();
	}
	
	/**
	 * Prefixes the message with a dash: logDebug("Track", "x") logs "-x" at debug level under the
	 * tag Track.
	 */
	public void logDebug(String title, String data) {
		Log.d(title, "-" + data);
	}
	
  public int getHelpViewed(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
	  return settings.getInt("HelpViewed", -1);
  }


  public void setCustomerNumberValidated(Boolean val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("CustomerNumberValidated", val);
		editor.commit();
	}
  
  public void setMainCategorySelected(String value){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("MainCategorySelected", value);
		editor.commit();
	}
  
  public String getAdsId(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("AdsID","");
	}
  
  public void setToast(Boolean value){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("Toast", value);
		editor.commit();	
	}
  
  public void setGpsLocation(String value){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("GPSLocation", value);
		editor.commit();	
	}
  
  public String getMainCategorySelected(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("MainCategorySelected", "");
	}
  
  public void setShowLogs(Boolean val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("SHOWLOGS", val);
		editor.commit();	
	}
  
  public void setBbdContact(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("BBDCONTACT", val);
		editor.commit();	
	}
  
  public String getGpsLocation(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("GPSLocation", "");
	}
  
  /**
   * Writes DisplayLogs, a key distinct from the SHOWLOGS flag that setShowLogs writes and
   * getShowLogs reads.
   */
  public void setDisplayLogs(Boolean value){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("DisplayLogs", value);
		editor.commit();
	}
  
  public void setCustomerNumber(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("CustomerNumber", val);
		editor.commit();
	}
  
  /**
   * Falls back to a fixed built-in number, not an empty string, while BBDCONTACT is unset.
   */
  public String getBbdContact(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("BBDCONTACT", "0700000000");
	}
  
  public void setContactsSavedFlag(Boolean val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("CONTACTSSAVED", val);
		editor.commit();	
	}
  
  public void setBbUrl(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("BBURL", val);
		editor.commit();	
	}
  
  public String getCustomerNumber(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("CustomerNumber","");
	}
  
  /**
   * Strips leading and trailing whitespace, newlines included; ShopLoadTask uses this to drop
   * blank lines at the ends of an address. A null argument throws.
   */
  public String trimValue(String value){
		
		return value.trim();
	}
  
  public Boolean getCustomerNumberValidated(){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getBoolean("CustomerNumberValidated", false);
	}
  
  public void setCurrency(String value){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("CURRENCY", value);
		editor.commit();	
	}
  
  public String getBbUrl(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("BBURL","");		
	}
  
  public void setCustomerImage(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("CustomerImage", val);
		editor.commit();	
	}
  
  public Boolean getToast(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getBoolean("Toast", false);	
	}
  
  public void setGroup(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("Group", val);
		editor.commit();	
	}
  
  public Boolean getShowLogs(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getBoolean("SHOWLOGS", false);	
	}
  
  public void setUnGroup(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("UnGroup", val);
		editor.commit();	
	}
  
  public String getCustomerImage(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("CustomerImage","");		
	}
  
  public void setAddLogo(String value){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ADDLOGO", value);
		editor.commit();	
	}
  
  public String getGroup(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("Group","");
	}
  
  public void setCustomerEmail(String email){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("CustomerEmail", email);
		editor.commit();	
	}
  
  public String getUnGroup(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("UnGroup","");	
	}
  
  public void setCustomerName(String name){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("CustomerName", name);
		editor.commit();	
	}
  
  public String getAddLogo(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("ADDLOGO","");		
	}
  
  public void setAppName(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("APPNAME", val);
		editor.commit();	
	}
  
  public String getCustomerEmail(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("CustomerEmail", "");	
	}
  
  public void setTitles(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("TITLES", val);
		editor.commit();	
	}
  
  public String getCustomerName(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("CustomerName", "");	
	}
  
  public void setIcons(String val){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ICONS",val);
		editor.commit();	
	}
  
  public String getAppName(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("APPNAME", "");		
	}

  
  /**
   * Any department other than "info" or "business" (any case, as callers pass "Business") yields "".
   */
  public String getSupportEmail(String department){
		String email = "";
		// Only lowercase "info" matches here; "Info" or "INFO" fails both this test and the
		// business test, so it yields an empty string. A null department throws.
		if(department.equals("info")){
			email = "info@mail.example";
		}else if(department.equalsIgnoreCase("business")){
			email = "business.support@mail.example";	
		}
		return email;
	}
  
  public void setCountryCode(String value){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("COUNTRYCODE", value);
		editor.commit();	
	}
  
  /**
   * Splits the stored TITLES on commas without trimming; with nothing stored the result is one
   * empty string, not an empty array.
   */
  public String[] getTitles(){
	  SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		
		String titles = settings.getString("TITLES","");
		
		String splitVals[] = titles.split(",");
		
		return splitVals;	
	}
  
  /**
   * Reverses encodeBitmapToBase64; BitmapFactory returns null when the decoded bytes are not an
   * image it can read.
   */
  public Bitmap decodeBitmap(String bitmapInString)
	{
		byte[] decodedByte = Base64Utils.decodeString(bitmapInString, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}
  
  /**
   * ICONS must hold comma-separated integers with no spaces, so "12,34" gives {12, 34}. A space,
   * any other text, or nothing stored at all makes parseInt throw NumberFormatException to the
   * caller.
   */
  public int[] getIcons(){
	    SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		
		String items = settings.getString("ICONS","");
		String splitVals[] = items.split(",");
		int imageIds[] = new int[splitVals.length];
		
		for(int x =0;x<splitVals.length;x++){
			imageIds[x] = Integer.parseInt(splitVals[x]);
		}
		return imageIds;
	}
  
  /**
   * Returns the same fixed multi-line text on each call: an opening request line, then one label
   * per line with nothing after its colon.
   */
  public String getFeatureRequestTemplate(){
	  
		String message = "I would like my company to get featured on DealsApp\n" +
				"Business Name     :\n"+
				"Nature of Business:\n"+
				"Business Phone    :\n\n"+
				"Contacts Person Name:\n"+
				"Business Location:";
		return message;
		
	}
  
  // Splits a KEY|VALUE|KEY|VALUE string into the keys and values tables
  public void setTables(String responseData)
	{		
				// Sized the same way as in lookupValue, splitting the whole string twice, so slot
				// counts follow the character count.
				String keys[] = new String[responseData.split("|").length / 2];
				String values[] = new String[responseData.split("|").length / 2];
				int k = 0;
				try {
				// Same pair-peeling loop as lookupValue, but the fields are replaced only when the
				// whole string parses. Any exception jumps past the assignments and keeps the
				// previous tables.
				while (responseData.length() > 0) {
					int vertBarPos = responseData.indexOf('|');
					keys[k] = responseData.substring(0, vertBarPos);
					String value = responseData.substring(vertBarPos + 1);
					vertBarPos = value.indexOf('|');
					if (vertBarPos < 0) {
						responseData = "";
					} else {
						responseData = value.substring(vertBarPos + 1);
						value = value.substring(0, vertBarPos);
					}
					values[k] = value;
					k++;
				}
				
				// setting values
				this.keys = keys;
				this.values = values;
				} catch (Exception e) {
				}				
			}
			
	
	
	public String getCountryCode(){
		SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
		return settings.getString("COUNTRYCODE","");	
	}
	
	
	
	 public void setProductImage(String val){
			SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("ProductImage", val);
			editor.commit();	
		}
		
		/**
		 * Saves the IMEI that getImei returns and that submitRequest appends to every payload.
		 */
		public void setImei(String val){
			SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("IMEI",val);
			editor.commit();	
		}

		/**
		 * Returns the field itself, not a copy, so writing into the array changes this store's
		 * table; it is null before any setTables call completes.
		 */
		public String[] getValues(){
			return values;
		}

		public String[] getKeys(){
			return keys;
		}

		public String getProductImage(){
			SharedPreferences settings = context.getSharedPreferences("mySharedPreferencesBBD", Context.MODE_PRIVATE);
			return settings.getString("ProductImage","");
		}
	
}
