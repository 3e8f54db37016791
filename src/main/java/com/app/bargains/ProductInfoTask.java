/*
 * Fetches extra details for the product on the description screen and applies them to its views.
 * doInBackground posts the product, tier, price, GPS, position and group as form fields to the
 * GetProductInfo4 endpoint and returns the raw body. onPostExecute runs on the UI thread and hands
 * that body to parseProductInfo. There, the last text node of the XML reply holds keyed fields
 * that splitLookup reads out. A progress dialog covers the whole request: it is shown in
 * onPreExecute and dismissed after parsing.
 */
package com.app.bargains;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ProductInfoTask extends AsyncTask<String, Integer, String> 
{
	final Bargains_Step6_Description screen;
	private Context context; 
	/**
	 * Set by either background failure; when it is non-null, parseProductInfo skips every view
	 * update.
	 */
	private String errorMessage=null;
	public ProgressDialog progressDialog;
	String note="";
	

	public ProductInfoTask(Bargains_Step6_Description screen,Context c) 
	{
		this.screen=screen;
		context=c;
		// Not cancelable, so the back key cannot close it; onPostExecute dismisses it whatever the
		// reply.
		progressDialog = new ProgressDialog(c);
		progressDialog.setMessage("retrieving more info..");
		progressDialog.setIndeterminateDrawable(screen.getResources().getDrawable(R.drawable.progress));
		progressDialog.setCancelable(false);
	}

	@Override
	protected String doInBackground(String... urls) 
	{
		// Built on each run from the session's base URL plus a fixed path.
		final String url=screen.session.getBbUrl()+"/GetProductInfo4";
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		ArrayList nameValuePairs = new ArrayList();

		try {
			
			nameValuePairs.add(new BasicNameValuePair("ProductID",screen.productId));
			nameValuePairs.add(new BasicNameValuePair("TierID",screen.parentId));
			nameValuePairs.add(new BasicNameValuePair("Amount",screen.productPrice));
			nameValuePairs.add(new BasicNameValuePair("GPS",screen.session.getGpsLocation()));
			nameValuePairs.add(new BasicNameValuePair("Position",screen.proximity));
			nameValuePairs.add(new BasicNameValuePair("Group",screen.group));
		} catch (Exception e) 
		{
			errorMessage=e.getMessage();
			this.cancel(true);
		}

		String text="";
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse resp = httpclient.execute(httppost);
			HttpEntity ent = resp.getEntity();
			InputStream is = ent.getContent();
			BufferedReader r = new BufferedReader(new InputStreamReader(is));
			String line = "";
			text="";
			
			// Lines are joined with no separator, so newlines in the body are dropped before
			// parsing.
			while ((line = r.readLine()) != null) 
			{
				text += line;
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			errorMessage=e.getMessage();
		}
		
		// On failure this returns whatever text was read before the error, often empty, with
		// errorMessage set.
		return text;
	}
	
	protected void parseProductInfo(String data) 
	{
			if (errorMessage == null) 
			{
				// the response body is the text of the last TEXT node; on a parse error the last text read is kept
				String xml=data;
				try {
					
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware(true);
					XmlPullParser xpp = factory.newPullParser();

					xpp.setInput(new StringReader(data));
		
					int eventType = xpp.getEventType();
		
					while (eventType != XmlPullParser.END_DOCUMENT) 
					{
						if (eventType == XmlPullParser.TEXT) 
						{
							xml=xpp.getText();
						}
						eventType = xpp.next();
					}
				} catch (Exception ex) {

				}
		

		String status="";
		// Click listeners are bound whenever a reply arrives without error, whatever its status.
		screen.bindClickListeners();
		screen.session.logDebug(screen.logTag,"productinfo: "+xml);

		// Guards the length and contains checks below against a null payload.
		if(xml==null){
			xml="";
		}
		// An empty body, one still holding an XML declaration, or a server error page is ignored.
		if (xml.length() >= 1 && !xml.contains("xml version") && !xml.contains("Server Error")) 
		{
		    status = screen.splitLookup(xml, "STATUS");
			// Only status 000 applies the shop, buy, delivery, text and image fields.
			if(status.equals("000")){
				screen.shopName=screen.splitLookup(xml, "SHOPNAME");
				String canBuy=screen.splitLookup(xml,"CANBUY");
				String hasDelivery=screen.splitLookup(xml,"DELIVERY");
				if(hasDelivery.equals("1")){
					screen.deliveryLayout.setVisibility(View.VISIBLE);
				}else{
					screen.deliveryLayout.setVisibility(View.GONE);
				}
				// buyView is only ever made visible here, so it keeps its previous state when
				// canBuy is not 1.
				if(canBuy.equals("1")){
					screen.buyView.setVisibility(View.VISIBLE);
				}
				String productDescription=screen.splitLookup(xml,"DESCRIPTION");
				String productFeatures=screen.splitLookup(xml,"FEATURES");
				String productName=screen.splitLookup(xml,"PRODUCTNAME");
				// A length above 1 skips empty and single-character values and leaves the view's
				// current text.
				if(productDescription.length()>1){
					screen.productDescriptionView.setText(Html.fromHtml(productDescription));
				}
				if(productFeatures.length()>1){
					screen.productFeaturesView.setText(Html.fromHtml(productFeatures));
				}
				
				if(productName.length()>1){
				  screen.productNameView.setText(productName);
				}
				
				String image2=screen.splitLookup(xml,"IMAGE2");
				// An image value must be longer than 10 characters and must not contain No Image;
				// otherwise the layout, frame and thumbnail views for slot 2 are hidden.
				if(image2.length()>10&&!image2.contains("No Image"))
				{
					// loadBitmap runs here on the UI thread, because onPostExecute calls this
					// method.
					screen.bitmap2=screen.loadBitmap(image2);
					screen.thumb2Image.setImageBitmap(screen.bitmap2);
					screen.layout2.setVisibility(View.VISIBLE);
					screen. thumb2View.setVisibility(View.VISIBLE);
					screen.thumb2Image.setVisibility(View.VISIBLE);
				}else{
					screen.layout2.setVisibility(View.GONE);
					screen.thumb2View.setVisibility(View.GONE);
					screen.thumb2Image.setVisibility(View.GONE);
				}
				
				String image3=screen.splitLookup(xml,"IMAGE3");
				if(image3.length()>10&&!image3.contains("No Image"))
				{
					screen.bitmap3=screen.loadBitmap(image3);
					screen.thumb3Image.setImageBitmap(screen.bitmap3);
					screen.layout3.setVisibility(View.VISIBLE);
					screen.thumb3View.setVisibility(View.VISIBLE);
					screen.thumb3Image.setVisibility(View.VISIBLE);
				}else{
					screen.layout3.setVisibility(View.GONE);
					screen.thumb3View.setVisibility(View.GONE);
					screen.thumb3Image.setVisibility(View.GONE);
				}
				
			}else if(status.equals("091"))
			{
				
			}
			// The dialog may already be dismissed, so any exception from dismiss is ignored here.
			try{
				progressDialog.dismiss();
			}catch(Exception exc){

			}

			screen.session.logDebug(screen.logTag,status);
			
		}
			}
	}

	@Override
	protected void onPostExecute(String result)
	{
		// Runs on the UI thread, so parsing may update the screen's views directly.
		parseProductInfo(result);
		progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() 
	{
		// Shown on the UI thread before doInBackground starts.
		progressDialog.show();
		super.onPreExecute();
	}

}
