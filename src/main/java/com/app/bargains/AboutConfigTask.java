/*
 * Asks a fixed configuration endpoint for a server address and stores it as the base URL in the
 * about screen's preferences. fetchUrl posts one form pair on the background thread and joins the
 * reply into one string. onPostExecute then hands that string to parseUrl on the UI thread.
 * errorMessage is the only state the two halves share: any failure while sending or reading sets
 * it, and parseUrl then does nothing.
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

public class AboutConfigTask extends AsyncTask {

	
	private Context context;
	final _About about;
	/**
	 * Null means no failure so far; fetchUrl sets it and parseUrl checks it.
	 */
	private String errorMessage = null;
	
	

	public AboutConfigTask(_About about, Context ctx) {
		this.about = about;
		context = ctx;

	}

	String result = "";

	/**
	 * Runs on the background thread and ignores params; returns the body with line breaks dropped,
	 * or an empty or partial string when the request fails.
	 */
	protected String fetchUrl(String... params) {

		String configUrl = "http://www.marketly.example/getURL.php";

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpost = new HttpPost(configUrl);
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();

		try {
			pairs.add(new BasicNameValuePair("app", "Marketly"));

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
			// readLine strips line terminators, so the lines "a" and "b" become "ab".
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

	/**
	 * Runs on the UI thread with the body fetched in the background.
	 */
	protected void parseUrl(String result) {

		if (errorMessage == null) {

			String xmlParsed = result;

			try {

				XmlPullParserFactory pullParserFactory = XmlPullParserFactory
						.newInstance();
				pullParserFactory.setNamespaceAware(true);
				XmlPullParser parser = pullParserFactory.newPullParser();
				parser.setInput(new StringReader(xmlParsed));
				
				int eventType = parser.getEventType();
				// Only the last TEXT event survives, so for "<r><u>x</u></r>" xmlParsed ends as
				// "x"; whitespace between inner tags also counts as text.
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
			// If parsing throws, xmlParsed keeps the raw body or the last text read before the
			// error; the null guard keeps the length check below from throwing.
			if(xmlParsed == null)
				xmlParsed = "";

			// An empty reply is ignored, and so is one that still contains an XML declaration,
			// which means the parse did not get past it.
			if (xmlParsed.length() > 0 && !xmlParsed.contains("xml version")) {
				
				// The URL read from the reply becomes the server address every request uses.
				about.preferences.setBbUrl(about.preferences.lookupValue(xmlParsed, "url"));

			}

		}

	}

	@Override
	protected Object doInBackground(Object[] params) {

		// The reply body becomes the task result that AsyncTask passes to onPostExecute.
		return fetchUrl((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {

		parseUrl((String) result);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

}
