/*
 * Fetches the app's runtime settings from the stored base URL and saves them to the splash
 * screen's preferences. fetchConfig runs on the background thread and posts device details, plus
 * the customer's number once it is validated, to the base URL plus "/GETURL". It returns the reply
 * body with line breaks removed. parseConfig then runs on the UI thread through onPostExecute and
 * pulls the text out of the XML reply. If STATUS is "000", it stores a new base URL and the group,
 * ungroup, charge-directions, logo and contacts values. errorMessage links the two halves: any
 * failure before or during the request makes parseConfig skip every update.
 */
package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SplashConfigTask extends AsyncTask {

	
	private Context context;
	final Splash splash;
	private String errorMessage = null;

	public SplashConfigTask(Splash splash, Context ctx) {
		this.splash = splash;
		context = ctx;
	}

	String result = "";

	protected String fetchConfig(String... params) {

		// The base URL comes from an earlier run, so an accepted URL in this reply changes where
		// the next run sends its request.
		String configUrl = splash.preferences.getBbUrl()+"/GETURL";

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpost = new HttpPost(configUrl);
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();

		try {
			pairs.add(new BasicNameValuePair("DEVICENAME", splash.deviceName));
			pairs.add(new BasicNameValuePair("ANDROIDVERSION", splash.osVersion));
			pairs.add(new BasicNameValuePair("IMEI", splash.deviceId));
			
			pairs.add(new BasicNameValuePair("EMAIL", splash.deviceId));
			
			// An unvalidated number is sent as an empty MOBILENUMBER rather than left out, so the
			// field is always posted.
			if(splash.preferences.getCustomerNumberValidated()){
				pairs.add(new BasicNameValuePair("MOBILENUMBER", splash.preferences.getCustomerNumber()));
			}else{
				pairs.add(new BasicNameValuePair("MOBILENUMBER", ""));
			}

		} catch (Exception e) {
			errorMessage = e.getMessage();
			cancel(true);
		}

		InputStream inputStream = null;
		String result = "";

		try {
			httpost.setEntity(new UrlEncodedFormEntity(pairs));

			HttpResponse response = httpClient.execute(httpost);

			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));

			String line = null;
			// Lines are joined without separators, so a multi-line reply arrives as one string.
			while ((line = reader.readLine()) != null) {
				result = result + line;
			}

		} catch (Exception e) {
			// http post error
			e.printStackTrace();
			errorMessage = e.getMessage();
		}

		return result;

	}

	protected void parseConfig(String result) {

		// Any failure recorded by fetchConfig skips parsing, and every stored value stays as it
		// was.
		if (errorMessage == null) {

			try {

				String xmlParsed = result;

				try {

					XmlPullParserFactory pullParserFactory = XmlPullParserFactory
							.newInstance();
					pullParserFactory.setNamespaceAware(true);
					XmlPullParser parser = pullParserFactory.newPullParser();
					parser.setInput(new StringReader(xmlParsed));
					
					int eventType = parser.getEventType();
					// Only the last TEXT event survives; if parsing throws, xmlParsed keeps the
					// raw body or the text read before the error.
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.TEXT:
							
							xmlParsed = parser.getText();
							break;
						}
						
						eventType = parser.next();						
					}
				} catch (Exception ex) {
					// keep the raw response
				}
				if(xmlParsed == null)
					xmlParsed = "";

				
				splash.preferences.logDebug(splash.logTag, "result -" + xmlParsed);
				
				if (xmlParsed.length() > 0 && !xmlParsed.contains("xml version")) {
					
					// From here on, any exception, such as a null status, goes to the outer catch,
					// and the remaining settings are not stored.
					String status =	splash.preferences.lookupValue(xmlParsed, "STATUS");
					
					if(status.equals("000")){
						String url =	splash.preferences.lookupValue(xmlParsed, "URL").trim();
						// a valid URL becomes the base of every later request (BBURL)
						if(url.length() > 10 && url.length() <100 && url.contains(".") && url.contains("http")  ){
							// For example, a 25-character value containing "http" and a dot is
							// accepted; 10 or fewer characters, or 100 or more, keep the old base
							// URL.
							splash.preferences.setBbUrl(url);
						}
						
						// The remaining values are stored as looked up, with no checks, whether or
						// not the URL was accepted.
						String group = splash.preferences.lookupValue(xmlParsed, "GROUP");
						splash.preferences.setGroup(group);
						
						String ungroup = splash.preferences.lookupValue(xmlParsed, "UNGROUP");
						splash.preferences.setUnGroup(ungroup);
						
						String chargeDirections = splash.preferences.lookupValue(xmlParsed, "CHARGEDIRECTIONS");
						splash.preferences.setChargeDirections(chargeDirections);
						
						String addLogo = splash.preferences.lookupValue(xmlParsed, "ADDLOGO");
						splash.preferences.setAddLogo(addLogo);
						
						String bbdContacts = splash.preferences.lookupValue(xmlParsed, "BBDCONTACTS");
						splash.preferences.setBbdContact(bbdContacts);
						splash.preferences.logDebug(splash.logTag, "BBDCONTACT:"+ bbdContacts);
					}
					
				}

			} catch (Exception e) {
			}

		}

	}

	@Override
	protected Object doInBackground(Object[] params) {

		// The reply body becomes the task result passed to onPostExecute.
		return fetchConfig((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {

		parseConfig((String) result);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

}
