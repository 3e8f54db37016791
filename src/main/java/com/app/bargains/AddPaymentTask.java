/*
 * Records a pending payment for a booking. doInBackground posts a form to the booking's accountId
 * plus "/AddPayments" and collects the reply body. The form holds the customer number, product,
 * business and cleaned price, with "PENDING" codes and an AmountPaid of 0. onPostExecute then
 * parses that body as XML on the UI thread, attaches the booking's click listeners and logs the
 * last text node. errorMessage is the only state passed between the two halves: once it is set,
 * parseResponse does nothing.
 */
package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AddPaymentTask extends AsyncTask {
	/**
	 * null means no failure. It is set from an exception's message, so an exception whose message
	 * is null leaves it null and parsing still goes ahead.
	 */
	private String errorMessage = null;
	final _UserInfoForBooking booking;
	private Context context;
	String statusText = "";
	//--------------------------------------------------------------------------
	public AddPaymentTask(_UserInfoForBooking thebooking, Context context) {
		booking = thebooking;
		this.context = context;
	}
	//------------------------------------------------------------------------
	protected String postPayment(String... urls){
		String url = booking.accountId + "/AddPayments";
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> mapping = new ArrayList<NameValuePair>();
		String responseBody = "";
		try {
			mapping.add(new BasicNameValuePair("MobileNumber",booking.session.getCustomerNumber()));
			mapping.add(new BasicNameValuePair("Code","PENDING"));
			mapping.add(new BasicNameValuePair("ProductID", booking.productId));
			// Keeps only the digits and dots of the display price, e.g. "$1,299.50 " becomes
			// "1299.50"; a price with no digits sends an empty AmountRequired.
			String amt = booking.productPrice.trim().replaceAll("[^\\d.]", "");
			mapping.add(new BasicNameValuePair("AmountRequired", amt));
			mapping.add(new BasicNameValuePair("BusinessID",booking.businessId));
			mapping.add(new BasicNameValuePair("BusinessNamePaid","PENDING"));
			mapping.add(new BasicNameValuePair("AmountPaid","0"));
		}
		//-----------		
        catch (Exception e) {
        	errorMessage = e.getMessage();
        	// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so
        	// parseResponse and attachClickListeners never run for this attempt.
        	cancel(true);
        	return responseBody;
        }
		//-----------		
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(mapping));
			org.apache.http.HttpResponse response = client.execute(httpPost);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line = null;
			// Lines are joined without their breaks, so a reply of "<a>" then "</a>" arrives as
			// "<a></a>".
			while ((line = reader.readLine()) != null)
			{
				responseBody = responseBody + line;
			}
		}
		//--------------
		catch (Exception e) {
			// Log exception
			e.printStackTrace();
			// Any failure here sets errorMessage, which makes parseResponse skip everything,
			// including attachClickListeners.
			errorMessage = e.getMessage();
		}
		//-----------
		return responseBody;
	}
	//------------------------------------------------------------------------
	protected void parseResponse(String xml) {
		if(errorMessage == null){
		// Starts as the raw body, so a reply with no text node is logged whole.
		String returnData = xml;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput( new StringReader (xml) );
			int eventType = xpp.getEventType();
			// keep the last text node of the response
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.TEXT) {
					returnData = xpp.getText();
				}
				eventType = xpp.next();
			}
		//-----------
		}
		//-----------
		catch (Exception e)
		{
			// keep the text read before the failure
		}
		//---------------
		booking.attachClickListeners();
		// attachClickListeners has already run whatever the parse outcome; this only guards the log
		// line.
		if(returnData==null)
		{
			returnData = "";
		}
		booking.logDebug("returndata: " + returnData);
		}//End if errorMessage = null
	}
	//---------------
	@Override
	protected Object doInBackground(Object[] urls) {
		// Runs on a worker thread; the body it returns reaches onPostExecute on the UI thread
		// unless the task was cancelled.
		return postPayment((String[])urls);
	}
	//---------------
	@Override
	protected void onPostExecute(Object result) {
		parseResponse((String)result);
	}
	//---------------
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
	//------------------------------------------------------------------------
}
