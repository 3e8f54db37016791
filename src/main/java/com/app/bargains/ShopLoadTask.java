/*
 * Fetches the nearest shop from the server and shows it on the MyLocations screen. doInBackground
 * posts business, tier, amount, stored GPS and position as a form to CalculateNearestShop and
 * returns the reply body. onPostExecute passes that body to parseResponse on the UI thread, which
 * takes the last XML text node, reads its pipe-delimited fields, fills the shop views, saves phone
 * and email for the buttons, and moves the map. A failure recorded in errorMessage during the
 * background phase makes parsing skip the reply.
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ShopLoadTask extends AsyncTask<String, Void, String> {

    private Context context;
	private String errorMessage = null;
	String responseText = "";
	public ShopLoadTask(MyLocations myLocations, Context applicationContext) {
		this.locations=myLocations;
		this.context = applicationContext;
	}
	MyLocations locations;

	protected String requestNearestShop(String... params) {

		// bbUrl is used as the base URL, and the endpoint name is appended after a slash.
		String urlCommand = locations.bbUrl + "/"
				+ "CalculateNearestShop";
		locations.session.logDebug("URLCommand", urlCommand);
		locations.session.logDebug( "BusinessID",locations.businessId);
		StringBuilder sb = new StringBuilder();
		DefaultHttpClient mHttpClient = new DefaultHttpClient();
		HttpPost mHttpPost = new HttpPost(urlCommand);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// A failure while building the fields records the message and cancels the task, so
		// onPostExecute and parseResponse do not run; the post below is still attempted.
		try {
			nameValuePairs.add(new BasicNameValuePair("BusinessID",
					locations.businessId));
			nameValuePairs
					.add(new BasicNameValuePair("TierID", locations.parentId));
			nameValuePairs.add(new BasicNameValuePair("Amount",
					locations.productPrice));
			nameValuePairs.add(new BasicNameValuePair("GPS",
					locations.session.getGpsLocation()));
			nameValuePairs.add(new BasicNameValuePair("Position",
					locations.proximity));
	
				locations.session.logDebug( "Position",locations.proximity);
				locations.session.logDebug( "Amount",locations.productPrice);
				locations.session.logDebug( "TierID",locations.parentId);
				locations.session.logDebug( "GPS",locations.session.getGpsLocation());
		} catch (Exception e) {
			errorMessage = e.getMessage();
			cancel(true);
		}
		try {
			mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = mHttpClient.execute(mHttpPost);
			InputStream content = response.getEntity().getContent();
			BufferedReader buffer = new BufferedReader(
					new InputStreamReader(content));
			String s;
			// readLine drops line breaks, so a multi-line reply is joined into one line before
			// parsing.
			while ((s = buffer.readLine()) != null) {
				sb.append(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On a network or read failure the partial body is still returned, but the recorded
			// message makes parseResponse skip it.
			errorMessage = e.getMessage();
		}
		return sb.toString();
	}

	protected void parseResponse(String serverResponse) {
		if (errorMessage == null) {
			// attempt to convert the result to data stream
			String returnData = serverResponse;
			try {
				XmlPullParserFactory factory = XmlPullParserFactory
						.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();
				xpp.setInput(new StringReader(serverResponse));
 
				int eventType = xpp.getEventType();
				// Read till end of returned xml object
				while (eventType != XmlPullParser.END_DOCUMENT) {
					// Each text node overwrites returnData, so the last one wins; if the parser
					// throws first, returnData keeps what it held, possibly the raw reply.
					if (eventType == XmlPullParser.TEXT) {
						returnData = xpp.getText();
					}
					eventType = xpp.next();
				}
			} catch (Exception ex) {
			}
			// Placed before the checks below, so bindClickListeners runs even when the reply is
			// then rejected as empty or an error page.
			locations.bindClickListeners();
			if(returnData == null)
				returnData = "";
		    locations.session.logDebug("returndata: ", returnData);
			// Rejects a reply that is empty, still contains the XML declaration text, or mentions
			// Server Error; in those cases only the listeners bound above change.
			if(returnData.length() < 1 || returnData.contains("xml version") || returnData.contains("Server Error")){
				return;
			}
			
			// Only status 000 updates the screen; any other status, including 091, leaves it as it
			// was.
			String status= locations.splitLookup(returnData,"STATUS");
			if (status.equals("000")) {
				String shopName = "";
				String contactName = "";
				String street = "";
				String phone = "";
				String email = "";
				String county = "";
				String building = "";
				String gpsLocation = "";
						
				locations.splitLookup(returnData,"PAYBILLNUMBER");
				locations.splitLookup(returnData,"ACCOUNTNUMBER");
				shopName = locations.splitLookup(returnData,"SHOPNAME");
				contactName = locations.splitLookup(returnData,"CONTACTNAME");
				street = locations.splitLookup(returnData,"STREET");
				phone = locations.splitLookup(returnData,"PHONE");
				// Stored untrimmed for the call button, which trims and checks it only when
				// tapped; the email goes to shopEmail the same way for the email button.
				locations.shopPhone = phone;
				email = locations.splitLookup(returnData,"EMAIL");
				locations.shopEmail = email;
				county = locations.splitLookup(returnData,"COUNTY");
				locations.splitLookup(returnData,"TOWN");
				building = locations.splitLookup(returnData,"BUILDING");
				gpsLocation = locations.splitLookup(returnData,"GPSLOCATION");
		
				locations.shopName = shopName;
				locations.shopNameView.setText(locations.shopName);
				
				String address = (contactName == null ? "" : contactName ) + "\n" +
						phone + "\n" +
						email + "\n" +
						building + "\n" +
						street + "\n" +
						county;
				
				// Trimming removes blank lines only at the ends: with no contact name and no
				// county, the outer breaks go, but an empty email in the middle still leaves a
				// blank line.
				address = locations.session.trimValue(address);
				locations.shopContactsView.setText(address);
				
				// updating position
				String splitGps[] = gpsLocation.split(":");
				
				// GPSLOCATION must split on ':' into at least four parts, with numbers at indexes
				// 1 and 3. For example, "a:-1.28:b:36.82" gives -1.28 and 36.82. Anything else
				// leaves the map where it was.
				try {
					locations.shopLatitude = Double.parseDouble(splitGps[1] );
					locations.shopLongitude = Double.parseDouble(splitGps[3]);
					// The map moves only when both numbers parse; if only the longitude fails,
					// shopLatitude has already changed but updateMap is not called.
					locations.updateMap();
				} catch (Exception e) {
				}
			} else if (status.equals("091")) {
			}
		}
	}

    @Override
    protected String doInBackground(String... urls) {
        return requestNearestShop(urls);

    }

    /**
     * Runs on the UI thread, where parseResponse can touch views; it is skipped when the task was
     * cancelled.
     */
    @Override
    protected void onPostExecute(String result) {
        parseResponse(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
}
